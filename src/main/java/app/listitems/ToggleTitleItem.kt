/*
 * Backs a bindable header that toggles between checked and unchecked. toggleChecked flips the
 * state, reports it to the callback, turns animation on and notifies BR.checked and
 * BR.arrowRotation. onRecycled turns animation off again.
 */
package app.listitems

import androidx.databinding.BaseObservable
import app.observable.bindable
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem
import shoppinglist.BR
import shoppinglist.ResStrings

class ToggleTitleItem(
    checkedState: Boolean,
    private val onCheckedTitleClick: (Boolean) -> Unit
) : BaseObservable(), ListItem {

    private var checked = checkedState

    var animated by bindable(false, BR.animated)

    override val id = -2L

    override fun isSameItemAs(other: DiffItem) = other is ToggleTitleItem

    fun getTitle() = TextResource.res(if (checked) ResStrings.checkedTitle else ResStrings.uncheckedTitle)

    override fun onRecycled() {
        animated = false
    }

    /**
     * The arrow is rotated 180 degrees when checked and 0 otherwise.
     */
    val arrowRotation: Float
        get() = if (checked) 180f else 0f

    fun toggleChecked() {
        checked = !checked
        onCheckedTitleClick(checked)
        animated = true
        notifyPropertyChanged(BR.checked)
        notifyPropertyChanged(BR.arrowRotation)
    }
}
