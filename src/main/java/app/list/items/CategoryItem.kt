/*
 * One list row pairing a category name with its value text, plus the comparisons used for list
 * diffing.
 */
package app.list.items

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

/** Represent a single entry within the list of items. */
class CategoryItem(
  val categoryName: TextResource,
  val categoryValue: TextResource
) : DiffItem {

  /**
   * Two rows with equal names but different values still count as the same content.
   */
  override fun hasSameContentAs(other: DiffItem) =
    (other is CategoryItem)
      && (categoryName == other.categoryName)

  override fun isSameItemAs(other: DiffItem): Boolean =
    (other as? CategoryItem)?.categoryName == categoryName
      && (other as CategoryItem).categoryValue == categoryValue
}
