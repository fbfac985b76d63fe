/*
 * One serialized page of receipts, read from the receipts key, with an optional cursor for the
 * next page.
 */
package app.di.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptStatements(
    @SerialName("receipts")
    val items: List<ReceiptItem>,
    val nextCursor: String?
)
