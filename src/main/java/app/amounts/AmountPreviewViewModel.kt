package app.amounts

import app.money.Amount
import app.observable.bindable
import app.sandbox.di.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import javax.inject.Inject

/**
 * The money sandbox: one amount shown by the money views with and without a formatter, its value with no,
 * one, two and more decimal digits, an animated amount that counts up from zero, and a selectable fee.
 */
class AmountPreviewViewModel @Inject constructor() : BaseViewModel<Any>() {

    val amount: Amount = Amount(CURRENCY, 1234.56f)

    /** Shows the currency symbol as it is. */
    val groupingFormatter: (CharSequence) -> CharSequence? = { it }

    /** Shows the amount alone, without its symbol. */
    val plainFormatter: (CharSequence) -> CharSequence? = { null }

    val withoutDigitsText: TextResource = digits(0)
    val singleDigitText: TextResource = digits(1)
    val doubleDigitsText: TextResource = digits(2)
    val multipleDigitsText: TextResource = digits(4)

    var animatedAmount: Amount by bindable(amount, BindingIds.animatedAmount)
    var isSelected: Boolean by bindable(false, BindingIds.selected)

    fun toggleSelected() {
        isSelected = !isSelected
    }

    /** Back to zero: the amount view counts down to it. */
    fun resetAnimatedAmount() {
        animatedAmount = Amount(CURRENCY, 0f)
    }

    private fun digits(count: Int) = TextResource.ofText("%.${count}f %s".format(amount.value, CURRENCY))

    private companion object {
        const val CURRENCY = "CAD"
    }
}
