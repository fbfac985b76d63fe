/*
 * Adapts a BonusStatementItem into a statement list row. The amount is formatted without a
 * currency, the body shows createdAt as a long date-time, and a click passes the original item to
 * onClick.
 */
package app.bonus

import app.ext.toLocalDate
import app.ext.toLocalDateTime
import app.months.DatedItem
import app.statements.StatementListItem
import bonus.BonusStatementItem
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import currency.CurrencyFormatter
import datetime.DateTimeTextResource
import kotlinx.datetime.LocalDate

class BonusListItem(
    private val item: BonusStatementItem,
    moneyFormatProvider: CurrencyFormatter,
    private val onClick: (item: BonusStatementItem) -> Unit
) : StatementListItem(), DatedItem {
    /**
     * date is recomputed from createdAt on every read, while the other properties are computed
     * once at construction.
     */
    override val date: LocalDate
        get() = item.createdAt.toLocalDate()

    override val amount: TextResource = moneyFormatProvider.formatAmountWithDigits(
        item.amount,
        withCurrency = false
    )

    override val body =
        DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, item.createdAt.toLocalDateTime())

    override val key = item.uniqueId

    override val receiptId = item.title

    override val title = item.typeDisplayName

    override fun dispatchAction() {
        onClick(item)
    }
}
