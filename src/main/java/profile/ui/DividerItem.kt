/*
 * Divider row for a diffed list: any two DividerItems count as the same content, but as the same
 * item only when showDivider matches.
 */
package profile.ui

import listadapter.DiffItem

internal class DividerItem(val showDivider: Boolean = true) : DiffItem {
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is DividerItem
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is DividerItem && showDivider == other.showDivider
    }
}
