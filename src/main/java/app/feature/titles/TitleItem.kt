/*
 * Row model for the titles list. Its diff identity is the title alone, while content equality also
 * compares the subtitle.
 */
package app.feature.titles

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

class TitleItem constructor(
    val title: TextResource,
    val subtitle: TextResource,
) : DiffItem {
    override fun isSameItemAs(other: DiffItem): Boolean {
        // Two items with equal titles but different subtitles count as the same row with changed
        // content.
        return other is TitleItem && title == other.title
    }

    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is TitleItem && title == other.title && subtitle == other.subtitle
    }
}
