/*
 * Holds a balance row's amount, subtitle, button text and click callback.
 */
package app.earnings.listitems

import app.money.Amount
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem
import currency.currencySymbolUppercase

/**
 * onActionClick takes part in neither comparison below, so two items that differ only in their
 * callback compare as equal.
 */
class BalanceItem(
        val balance: Amount,
        val subtitle: TextResource,
        val buttonText: TextResource,
        val onActionClick: () -> Unit
): DiffItem {

    /** Passes text through [currencySymbolUppercase]. */
    val formatter: (CharSequence) -> CharSequence = { it.currencySymbolUppercase() }

    override fun isSameItemAs(other: DiffItem) = other is BalanceItem
            && other.balance == balance
            && other.subtitle == subtitle
            && other.buttonText == buttonText

    override fun hasSameContentAs(other: DiffItem) = other is BalanceItem
}
