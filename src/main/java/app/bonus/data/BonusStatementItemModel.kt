/*
 * Holds one bonus statement entry decoded with kotlinx.serialization, pairing raw type and state
 * codes with labels ready for display.
 */
package app.bonus.data

import app.webservice.AmountModel
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Because createdAt is marked contextual, the serializers module used for decoding supplies its
 * Instant format; detailsDisplayName and receiptId may be absent as null.
 */
@Serializable
data class BonusStatementItemModel(
    val id: Long,
    val title: String,
    val amount: AmountModel,
    @Contextual
    val createdAt: Instant,
    val type: String,
    val typeDisplayName: String,
    val state: String,
    val stateDisplayName: String,
    val fromDisplayName: String,
    val toDisplayName: String,
    val detailsDisplayName: String?,
    val receiptId: String?,
)
