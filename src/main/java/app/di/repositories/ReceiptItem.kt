/*
 * Serialized receipt summary; the id and timestamp are read from the receiptId and
 * localPurchaseTimestamp JSON keys, and the Instant needs a contextual serializer registered on
 * the format.
 */
package app.di.repositories

import app.webservice.AmountModel
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptItem(
    @SerialName("receiptId")
    val id: String,
    @SerialName("localPurchaseTimestamp")
    @Contextual
    val purchaseTimestamp: Instant,
    val storeName: String,
    val totalAmount: AmountModel
) {
    /**
     * Converts in the device's current time zone, so the same receipt shows a different wall-clock
     * time when that zone changes.
     */
    fun toLocalDateTime(): LocalDateTime = purchaseTimestamp.toLocalDateTime(TimeZone.currentSystemDefault())
}
