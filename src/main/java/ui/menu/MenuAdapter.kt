package ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import listadapter.BaseListAdapter
import ui.binding.ViewTypes
import ui.binding3.ColorTextBinding

/** Rows of a popup menu: each entry is a text row bound through its item variable. */
open class MenuAdapter : BaseListAdapter<ActionItem, ViewDataBinding>() {

    override val bindingVariableId: Int get() = ViewTypes.item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
        ColorTextBinding.inflate(inflater, parent, false)
}
