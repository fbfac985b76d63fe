/*
 * Describes a row whose label and color resources depend on hasCheckedItems; parentHeightProvider
 * is called later, when a view holder centers the row.
 */
package app.listitems

import listadapter.DiffItem
import shoppinglist.ResStrings

class ParentHeightItem(hasCheckedItems: Boolean, val parentHeightProvider: () -> Int) : ListItem {
    override val id = -1L

    /**
     * The id is fixed at -1, and identity matches only on labelResId.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is ParentHeightItem && labelResId == other.labelResId
    }

    val labelResId = if (hasCheckedItems) ResStrings.checkedLabel else ResStrings.uncheckedLabel

    val colorResId = if (hasCheckedItems) ResStrings.checkedColor else ResStrings.uncheckedColor
}
