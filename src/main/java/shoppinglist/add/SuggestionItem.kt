/*
 * Wraps one suggestion as a list row, capturing its added state and name when the row is built. It
 * exposes display data and click callbacks to the bound layout.
 */
package shoppinglist.add

import app.model.color.DrawableResource
import app.ui.ColorPalette
import app.ui.ColorRes
import com.ixtafen.core.resources.ColorResource
import listadapter.DiffItem
import shoppinglist.ShoppingListIcons
import shoppinglist.model.ShoppingListCategory
import shoppinglist.model.ShoppingListSuggestion

class SuggestionItem(
    private val category: ShoppingListCategory?,
    private val shoppingListSuggestion: ShoppingListSuggestion,
    private val onAddButtonClicked: (ShoppingListSuggestion) -> Unit,
    private val onSuggestionClicked: (ShoppingListSuggestion) -> Unit,
) : ShoppingListItem {

    private val checked = shoppingListSuggestion.isAdded
    private val name = shoppingListSuggestion.name
    /**
     * The id comes from the string key's hash, so the same suggestion keeps the same row id across
     * rebuilds.
     */
    private val stableId = shoppingListSuggestion.internalId().hashCode().toLong()

    private fun getCategoryName(): String {
        return category?.imageUrl
            .orEmpty()
    }

    private fun getImageUrl(): String? {
        return shoppingListSuggestion.product?.imageUrl
    }

    /**
     * Comparing checked as well means a suggestion that becomes added counts as a different item,
     * so its row is rebound.
     */
    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is SuggestionItem
                && other.id == id
                && other.name.contentEquals(name)
                && other.checked == checked
    }

    override val id: Long
        get() = stableId

    /**
     * Added rows use the checked colour and all other rows use the unchecked one.
     */
    fun getColorResource(): ColorResource {
        return when {
            checked -> ColorResource.fromRes(ColorPalette.checkedItem)
            else -> ColorResource.fromRes(ColorRes.uncheckedItem)
        }
    }

    fun getIcon(): DrawableResource {
        val resId = when {
            checked -> ShoppingListIcons.checked
            else -> ShoppingListIcons.unchecked
        }
        return DrawableResource.fromResId(resId)
    }

    fun getDisplayName(): String {
        // Prefers the product's imageUrl. Otherwise it uses the category value, which is empty
        // when there is no category.
        return getImageUrl() ?: getCategoryName()
    }

    fun getName(): String = name

    fun isExpanded(): Boolean = false

    /**
     * Clicks on a row already marked as added are ignored, so the callback fires only while the
     * suggestion is unadded.
     */
    fun onAddClicked() {
        if (!checked) onAddButtonClicked(shoppingListSuggestion)
    }

    fun onSuggestionClicked() {
        onSuggestionClicked.invoke(shoppingListSuggestion)
    }
}
