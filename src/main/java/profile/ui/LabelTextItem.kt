/*
 * List row pairing a label number with a TextResource value, shown through view type 0 of
 * ItemAdapter.
 */
package profile.ui

import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem

internal class LabelTextItem(val label: Int, val value: TextResource): DiffItem {
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is LabelTextItem
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        // Counts as the same item only when both label and value compare equal with ==.
        return other is LabelTextItem && label == other.label && value == other.value
    }
}
