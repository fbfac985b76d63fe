/*
 * Holds one menu entry. Only id, icon and name are required, and the other fields have defaults.
 */
package app.menu

import com.ixtafen.core.resources.TextResource

data class MenuItem(
    val id: Int,
    val icon: Int,
    val name: TextResource,
    val showBadge: Boolean = false,
    val showNavigation: Boolean = false,
    val label: TextResource = TextResource.empty,
    val onClickListener: (() -> Unit)? = null,
)
