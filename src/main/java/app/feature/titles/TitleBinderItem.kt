/*
 * List adapter that inflates one title-and-subtitle binding per row and binds each TitleItem
 * through the viewModel binding variable. The create method returns a new instance each time.
 */
package app.feature.titles

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bonus.BR
import app.bonus.databinding.TitleSubtitleBinding
import listadapter.BaseListAdapter

class TitleBinderItem : BaseListAdapter<TitleItem, TitleSubtitleBinding>() {

    override val bindingVariableId: Int = BR.viewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): TitleSubtitleBinding {
        // The row is inflated without being attached to the parent, and the list attaches it
        // later.
        return TitleSubtitleBinding.inflate(inflater, parent, false)
    }

    companion object {
        @JvmStatic
        fun create(): TitleBinderItem {
            return TitleBinderItem()
        }
    }
}
