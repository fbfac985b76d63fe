/*
 * Wraps one patronage detail row. Its value and description strings are converted to TextResources
 * once, at construction, so the properties hold TextResource and not String.
 */
package app.ralmefen.patronage2

import com.ixtafen.core.resources.TextResource.Companion.toText
import listadapter.DiffItem

class PatronageDetailItem(
        value: String,
        description: String
): DiffItem {
    val value = value.toText()
    val description = description.toText()

    override fun isSameItemAs(other: DiffItem) = other is PatronageDetailItem
            && value == other.value
            && description == other.description

    override fun hasSameContentAs(other: DiffItem) = other is PatronageDetailItem
            && value == other.value
}
