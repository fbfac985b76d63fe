/*
 * Spinner adapter that inflates an ItemBindingBase row for each item and binds its TextViewModel
 * through the BR.item variable; create() gives Java callers a static factory.
 */
package sandbox.emptystate

import app.binding2.BaseSpinnerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemBindingBase
import sandbox.BR

internal class SandboxEmptyStateAdapter : BaseSpinnerAdapter<TextViewModel, ItemBindingBase>() {

    companion object {
        @JvmStatic
        fun create(): SandboxEmptyStateAdapter {
            return SandboxEmptyStateAdapter()
        }
    }

    override fun getVariableId(): Int = BR.item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBindingBase {
        return ItemBindingBase.inflate(inflater, parent, false)
    }

    /**
     * The id is just the row position, so an id stays tied to the same item only while the list
     * order is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
