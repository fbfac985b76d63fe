/*
 * Base list item with a closed/expanded flag that drives both its chevron icon and its blob size.
 * toggle flips the flag, and the data-binding delegate notifies the bound views.
 */
package app.months

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import app.observable.bindableList
import app.screen.BindingVariables
import app.screen.BlobDimens
import app.ui.ThemeResources
import listadapter.DiffItem

abstract class CollapsibleItem : BaseObservable(), DiffItem {

    /**
     * Starts closed. Each change notifies both the closed and chevronResId binding ids, so the
     * chevron redraws along with the state.
     */
    var isClosed: Boolean by bindableList(true, intArrayOf(BindingVariables.closed, BindingVariables.chevronResId))
        protected set

    override fun hasSameContentAs(other: DiffItem): Boolean = other is CollapsibleItem

    override fun isSameItemAs(other: DiffItem): Boolean = true

    val chevronResId: Int
        @DrawableRes get() = if  (isClosed) ThemeResources.chevronCollapsed else ThemeResources.chevronExpanded

    @DrawableRes
    open fun getDrawableRes(): Int {
        return if (isClosed) BlobDimens.collapsed else BlobDimens.expanded
    }

    open fun toggle() {
        isClosed = !isClosed
    }
}
