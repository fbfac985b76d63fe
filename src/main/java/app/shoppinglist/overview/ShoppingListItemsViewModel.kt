/*
 * Wraps one ShoppingList as a selectable overview row. The row's title comes from the modified
 * date and its subtitle from the item count. A tap is forwarded to the callback supplied by
 * whoever builds the row.
 */
package app.shoppinglist.overview

import android.text.format.DateUtils
import app.ext.isToday
import app.ext.isYesterday
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import datetime.fromInstant
import listadapter.DiffItem
import listadapter.StableIdItem
import shoppinglist.R

data class ShoppingListItemsViewModel(
        val shoppingList: ShoppingList,
        val isSelected: Boolean,
        private val onItemChecked: (ShoppingList) -> Unit
) : StableIdItem {
    override val id: Long = shoppingList.id
    val name = shoppingList.name

    /**
     * Example: a list modified an hour ago gets a relative phrase from DateUtils, while one
     * modified last week gets a day-month-year date. Either is then inserted into the modified-on
     * string.
     */
    val title: TextResource = run {
        val modifiedDate = shoppingList.modifiedDate
        // Today and yesterday are shown as relative time, older dates as a full date
        val resource = if (!modifiedDate.isToday() && !modifiedDate.isYesterday()) {
            modifiedDate.fromInstant(DateTimeAttribute.DAY_MONTH_YEAR)
        } else {
            DateUtils
                .getRelativeTimeSpanString(modifiedDate.toEpochMilliseconds())
                .toString().toTextResource()
        }
        TextResource.ofString(R.string.shopping_list_overview_modified_on, resource)
    }

    val subtitle: TextResource =
        TextResource.ofPlurals(R.plurals.shopping_list_overview_items_count, shoppingList.itemsCount, shoppingList.itemsCount)

    val iconRes = R.string.shopping_list_overview_item_icon

    val hasModifiedDate = shoppingList.modifiedDate != null

    val shared = shoppingList.isShared

    /**
     * Only id, name and selection are compared, so a change in item count or modified date alone
     * still counts as the same item.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is ShoppingListItemsViewModel &&
                id == other.id &&
                name == other.name &&
                isSelected == other.isSelected
    }

    /**
     * Hands the wrapped list, not this row, to the callback.
     */
    fun notifyChecked() {
        onItemChecked(shoppingList)
    }
}
