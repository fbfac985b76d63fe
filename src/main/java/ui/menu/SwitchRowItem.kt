package ui.menu

import com.ixtafen.core.resources.TextResource

/**
 * A radio row of a radio group: checking it from the group sets checked.
 */
class SwitchRowItem(
    title: TextResource,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
) : SwitchItem(title, checked, enabled, onCheckedChange), CheckableViewModel {

    override fun onCheckedChange(checked: Boolean) {
        this.checked = checked
    }
}
