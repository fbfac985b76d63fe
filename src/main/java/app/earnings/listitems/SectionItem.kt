package app.earnings.listitems

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

/**
 * A view model for a header section with a title and the link items grouped under it.
 */
class SectionItem(
        val title: TextResource,
        val items: List<LinkItem>
): DiffItem {
    override fun hasSameContentAs(other: DiffItem) = other is SectionItem && other.items == items
    /**
     * Any two sections count as the same item, and titles are never compared. LinkItem has no
     * equals, so its lists compare by instance.
     */
    override fun isSameItemAs(other: DiffItem) = other is SectionItem
}
