/*
 * Exposes a MenuItem's icon, texts, flags and click action as a diffable row for the list adapter.
 */
package app.list

import app.menu.MenuItem
import app.ui.ColorRes as ColorPalette
import com.ixtafen.core.resources.ColorResource
import listadapter.DiffItem

class ResourceItemModel(
    private val item: MenuItem,
    disableIconTint: Boolean = false,
) : DiffItem {
    val itemId = item.icon
    val titleText = item.name
    val subtitleText = item.label
    val isEnabled = item.showBadge
    val isSelected = item.showNavigation

    /**
     * The tint is fixed at construction: true gives the default ColorResource, false the palette's
     * icon tint.
     */
    val iconTint = if (disableIconTint) {
        ColorResource.getDefault()
    } else {
        ColorResource.fromRes(ColorPalette.iconTint)
    }

    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is ResourceItemModel && item.id == other.item.id
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return (other as? ResourceItemModel)?.item == this.item
    }

    /**
     * Yields null when the menu item has no click listener.
     */
    fun performClick() = item.onClickListener?.invoke()
}
