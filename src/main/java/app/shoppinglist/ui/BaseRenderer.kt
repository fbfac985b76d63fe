/*
 * Base for the shopping-list spinner renderers. It reports each row's id as the stable id of its
 * item, so every item type must implement StableIdItem.
 */
package app.shoppinglist.ui

import androidx.databinding.ViewDataBinding
import app.binding2.BaseSpinnerAdapter
import listadapter.StableIdItem

internal abstract class BaseRenderer<T : StableIdItem, B : ViewDataBinding> : BaseSpinnerAdapter<T, B>() {

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item.id
    }
}
