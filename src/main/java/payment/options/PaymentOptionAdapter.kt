/*
 * Shows payment options in a RecyclerView list, one data-bound money item per option.
 * onCreateViewHolder inflates the item layout through createBinding and pairs it with the binding
 * variable id. On each bind, after the base class binds the item, the holder replaces the card's
 * accessibility actions with a single click action. That action's hint and listener both read the
 * bound item.
 */
package payment.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityAction
import app.accessibility.ViewType
import app.accessibility.setAccessibilityActions
import app.binding2.getLayoutInflater
import app.databinding2.MoneyItemBinding
import app.payment.BR
import listadapter.BaseListAdapter
import listadapter.BindingViewHolder

internal class PaymentOptionAdapter : BaseListAdapter<PaymentOptionItem, ViewDataBinding>() {

    private val layoutId = BR.viewModel

    override val bindingVariableId: Int = layoutId

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MoneyItemBinding {
        // attachToRoot is false because RecyclerView attaches item views to the list itself.
        return MoneyItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: MoneyItemBinding = createBinding(inflater, parent, viewType)
        val viewModelBindingVarId = bindingVariableId
        return PaymentOptionViewHolder(binding = binding, viewModelBindingVarId = viewModelBindingVarId)
    }

    public class PaymentOptionViewHolder(
        binding: MoneyItemBinding,
        viewModelBindingVarId: Int
    ) :
        BindingViewHolder<PaymentOptionItem, MoneyItemBinding>(binding, viewModelBindingVarId) {

        override fun bind(item: PaymentOptionItem) {
            super.bind(item)

            binding.cardView.apply {
                // The hint and listener are lambdas that capture the item from this bind call, so
                // they are evaluated only when the action is read or triggered.
                val action = AccessibilityAction.Click(
                    hint = { item.accessibilityActionHint },
                    listener = { item.onClick() }
                )
                // The action list replaces what the card had before, so a recycled holder does not
                // keep the previous item's action.
                setAccessibilityActions(
                    viewType = ViewType.Unspecified,
                    actions = listOf(action)
                )
            }
        }
    }

    public companion object {
        /**
         * JvmStatic lets Java callers create the adapter without going through Companion.
         */
        @JvmStatic
        public fun newInstance(): PaymentOptionAdapter = PaymentOptionAdapter()
    }
}
