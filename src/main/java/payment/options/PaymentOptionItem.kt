/*
 * Wraps a PaymentOption as a diffable list row whose trailing icon and selectability come from its
 * PaymentOptionAction. Clicks hand both the option and the action to the listener, so the listener
 * can tell an expand from an action from a selection.
 */
package payment.options

import app.model.color.DrawableResource
import app.ui.ThemeResources
import com.ixtafen.core.resources.TextResource
import com.ixtafen.payment.options.PaymentOptionAction
import listadapter.DiffItem

internal class PaymentOptionItem(
    val item: PaymentOption,
    private val action: PaymentOptionAction,
    val accessibilityActionHint: TextResource,
    private val onClickListener: (PaymentOption, PaymentOptionAction) -> Unit
) : DiffItem {

    val icon = when (action) {
        PaymentOptionAction.EXPANDABLE -> DrawableResource.fromResource(ThemeResources.expandIcon)
        PaymentOptionAction.ACTION -> DrawableResource.fromResource(ThemeResources.actionIcon)
        PaymentOptionAction.SELECTABLE -> DrawableResource.empty
    }

    /**
     * Only SELECTABLE rows are selectable; EXPANDABLE and ACTION rows instead get a trailing icon.
     */
    val selectable = action == PaymentOptionAction.SELECTABLE

    val iconVisible = icon.isPresent

    /**
     * Rows are the same item when their option ids match, whatever their amounts or state.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is PaymentOptionItem
                && item.id == other.item.id
    }

    /**
     * Only amount, balance and isEnabled are compared, so a change that touches only the title,
     * icon, description or action is not seen as a content change.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is PaymentOptionItem
                && item.amount == other.item.amount
                && item.balance == other.item.balance
                && item.isEnabled == other.item.isEnabled
    }

    fun onClick() {
        onClickListener(item, action)
    }
}
