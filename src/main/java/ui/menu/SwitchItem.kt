package ui.menu

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixtafen.core.resources.TextResource
import ui.binding2.BR

/**
 * A titled on/off choice. Setting checked notifies BR.checked and hands the new state to
 * onCheckedChange when it changed.
 */
open class SwitchItem(
    val title: TextResource,
    checked: Boolean = false,
    val enabled: Boolean = true,
    private val onCheckedChange: (Boolean) -> Unit = {},
) : BaseObservable() {

    @get:Bindable
    var checked: Boolean = checked
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.checked)
                onCheckedChange(value)
            }
        }
}
