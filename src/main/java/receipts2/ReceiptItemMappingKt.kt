package receipts2

import app.statements.Statement
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import currency.CurrencyFormatter
import datetime.DateTimeTextResource

/**
 * The statement id is the position in the list, not the receipt id; the receipt id goes into
 * receiptId instead.
 */
fun ReceiptItem.toListItem(
    index: Int,
    moneyFormatProvider: CurrencyFormatter
): Statement =
    Statement(
        id = index.toLong(),
        title = TextResource.ofText(storeName),
        body = DateTimeTextResource(
            DateTimeAttribute.DATE_TIME_LONG,
            purchaseTimestamp
        ),
        amount = moneyFormatProvider.formatAmountWithDigits(amount),
        type = TextResource.empty,
        createdAt = purchaseTimestamp,
        receiptId = id
    )

/**
 * Indices start at 0 for each call, so ids are unique only within one mapped list.
 */
fun List<ReceiptItem>.toListItems(moneyFormatProvider: CurrencyFormatter): List<Statement> =
    mapIndexed { index, receipt -> receipt.toListItem(index, moneyFormatProvider) }
