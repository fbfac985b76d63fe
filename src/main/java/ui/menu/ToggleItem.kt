/*
 * Holds one observable radio choice whose checked state the binding watches through BR.checked.
 */
package ui.menu

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixtafen.core.resources.TextResource
import ui.binding2.BR

/**
 * A titled radio choice of a radio group.
 */
class ToggleItem(
    val title: TextResource,
    checked: Boolean = false,
    val enabled: Boolean = true,
    private val onChecked: (Boolean) -> Unit = {},
) : BaseObservable(), CheckableViewModel {

    @get:Bindable
    var checked: Boolean = checked
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.checked)
            }
        }

    // Unlike the setter, this runs onChecked on every call, even when nothing changed: checking an
    // already checked choice still reports true.
    override fun onCheckedChange(checked: Boolean) {
        this.checked = checked
        onChecked(checked)
    }
}
