/*
 * Feed section holding a title, a span count and its child items. Diffing treats sections with
 * equal titles as having the same content.
 */
package newsfeed.ui

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

internal class SectionViewModel(
    val title: TextResource,
    val spanCount: Int,
    val items: List<DiffItem>
) : DiffItem {

    override fun hasSameContentAs(other: DiffItem) =
        other is SectionViewModel && title == other.title

    override fun isSameItemAs(other: DiffItem) = other is SectionViewModel
            && title == other.title && items == other.items
}
