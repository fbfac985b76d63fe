/*
 * Menu action item that switches a product list between tiles and detailed view: each switch first
 * calls its callback with this item, then updates the bindable isTilesViewOn flag.
 */
package stores.tiles

import app.observable.bindable
import listadapter.DiffItem
import shoppinglist.StateConfig
import ui.menu.ActionItem

class ProductViewModel(
    private val isTilesViewEnabled: Boolean,
    private val onDetailedViewClick: (ActionItem) -> Unit,
    private val onTilesViewClick: (ActionItem) -> Unit,
) : ActionItem() {
    var isTilesViewOn by bindable(isTilesViewEnabled, StateConfig.isTilesViewOn)

    /**
     * Diffing compares only the constructor flag, so toggling isTilesViewOn never makes two items
     * differ.
     */
    override fun hasSameContentAs(other: DiffItem) = other is ProductViewModel && isTilesViewEnabled == other.isTilesViewEnabled

    override fun isSameItemAs(other: DiffItem) = other is ProductViewModel && isTilesViewEnabled == other.isTilesViewEnabled

    fun showDetailedView() {
        onDetailedViewClick(this)
        isTilesViewOn = false
    }

    fun showTilesView() {
        onTilesViewClick(this)
        isTilesViewOn = true
    }
}
