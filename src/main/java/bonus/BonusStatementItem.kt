/*
 * Immutable row of a bonus statement, carrying an amount, creation time, type, state and party
 * names.
 */
package bonus

import app.money.Amount
import com.ixtafen.bonus.domain.BonusTransactionState
import com.ixtafen.bonus.domain.BonusTransactionType
import com.ixtafen.core.resources.TextResource
import kotlinx.datetime.Instant

/**
 * Type and state each come with a TextResource display name; transactionId, detailsDisplayName and
 * receiptId may be null.
 */
data class BonusStatementItem(
  val id: Long,
  val uniqueId: String,
  val transactionId: Long?,
  val title: String,
  val createdAt: Instant,
  val amount: Amount,
  val type: BonusTransactionType,
  val typeDisplayName: TextResource,
  val state: BonusTransactionState,
  val stateDisplayName: TextResource,
  val fromDisplayName: String,
  val toDisplayName: String,
  val detailsDisplayName: String?,
  val receiptId: String?,
)
