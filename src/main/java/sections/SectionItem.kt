/*
 * A titled group of diff items in a sectioned list. equals, hashCode and isSameItemAs all compare
 * both the title and the item list. So two sections with the same title but different items count
 * as different items.
 */
package sections

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class SectionItem(
    val title: TextResource,
    val items: List<DiffItem>
) : DiffItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionItem) return false
        return isSameItemAs(other)
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is SectionItem
            && other.title == title
            && other.items == items
    }

    /**
     * Once isSameItemAs holds, the items already match, so comparing the title is all that remains
     * here.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is SectionItem && other.title == title
    }

}
