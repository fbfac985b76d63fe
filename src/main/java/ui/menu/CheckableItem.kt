package ui.menu

import com.ixtafen.core.resources.TextResource

/**
 * A switch entry of a settings list.
 */
class CheckableItem(
    title: TextResource,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
) : SwitchItem(title, checked, enabled, onCheckedChange)
