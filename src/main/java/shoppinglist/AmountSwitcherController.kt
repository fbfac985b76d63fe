/*
 * Callback contract for an amount switcher; the allowed amount range defaults to 0 through 999.
 */
package shoppinglist

interface AmountSwitcherController {
    val id: Long
    val minAmount: Int
        get() = 0
    val maxAmount: Int
        get() = 999
    var amount: Int
    val isEnabled: Boolean

    fun onIncrement()

    fun onDecrement()

    fun onExpand()

    fun onCollapse()

    fun onAnimationEnd()

}
