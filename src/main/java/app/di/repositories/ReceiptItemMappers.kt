/*
 * Maps serialized receipts to receipts2 models, converting the amount and turning the purchase
 * instant into local date-time.
 */
package app.di.repositories

import app.webservice.toModel

internal fun ReceiptItem.toModel(): receipts2.ReceiptItem = receipts2.ReceiptItem(
    id = id,
    storeName = storeName,
    amount = totalAmount.toModel(),
    purchaseTimestamp = toLocalDateTime()
)

internal fun List<ReceiptItem>.toModels(): List<receipts2.ReceiptItem> = map { it.toModel() }
