/*
 * Numbered badge item for the coupon list, whose diff identity and content both depend on the
 * index alone; index 2 shows the label 3.
 */
package newsfeed.ui

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

internal class IndexBadgeViewModel(private val index: Int, @get:JvmName("isShowNumber") val showNumber: Boolean) : DiffItem {
    // Badges are numbered from 1.
    val label: TextResource = TextResource.fromString((index + 1).toString())

    override fun hasSameContentAs(other: DiffItem): Boolean =
        other is IndexBadgeViewModel && index == other.index

    override fun isSameItemAs(other: DiffItem) = hasSameContentAs(other)
}
