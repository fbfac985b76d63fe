/*
 * Maps bonus items from the data layer to BonusStatementItem entries, producing one output per
 * input in the same order.
 */
package bonus.mapping

import app.bonus.data2.toDisplayName
import app.bonus.data2.toDomainType
import app.money.Amount
import bonus.BonusStatementItem
import com.ixtafen.bonus.data.coop.BonusItem
import com.ixtafen.bonus.domain.BonusTransactionState
import com.ixtafen.core.resources.TextResource

fun List<BonusItem>.toBonusItems(isMember: Boolean): List<BonusStatementItem> {
    return map { it.toBonusItem(isMember) }
}

/**
 * Fields that BonusItem does not carry get fixed values: state UNKNOWN with empty text, a blank
 * target name and no details. The title is reused as the source name, and the amount is wrapped
 * with the DKK currency code. isMember only affects the type display name.
 */
fun BonusItem.toBonusItem(isMember: Boolean) = BonusStatementItem(
    id = id,
    transactionId = entryId,
    uniqueId = key,
    title = title,
    createdAt = createdAtInstant,
    amount = Amount("DKK", amount),
    type = transactionType.toDomainType(bonusType),
    typeDisplayName = transactionType.toDisplayName(bonusType, isMember),
    state = BonusTransactionState.UNKNOWN,
    stateDisplayName = TextResource.empty,
    fromDisplayName = title,
    toDisplayName = "",
    detailsDisplayName = null,
    receiptId = orderCode,
)
