/*
 * Wraps one OpeningHours entry as a list row and turns it into a day label and an hours label for
 * binding. The day label is the entry's own label if there is one, otherwise its weekday. The
 * hours label is the entry's own text if it converts, otherwise "closed" or a start–end time
 * range.
 */
package storedetails

import app.stores.OpeningHours
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResourceBuilder
import com.ixtafen.core.resources.capitalize
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import listadapter.DiffItem
import app.storefinder.R

class OpeningHoursItem(private val item: OpeningHours) : DiffItem {

    /**
     * Identity compares the wrapped OpeningHours by equality. Content equality holds for any two
     * OpeningHoursItems, so a matching item is never reported as changed.
     */
    override fun isSameItemAs(other: DiffItem) : Boolean = other is OpeningHoursItem && other.item == this.item
    override fun hasSameContentAs(other: DiffItem) : Boolean = other is OpeningHoursItem

    fun getDayLabel( ) : TextResource
    {
        return formatDayLabel(item).capitalize()
    }

    fun getHoursLabel( ) : TextResource
    {
        return formatHoursLabel(item)
    }

    private fun formatDayLabel(forOpeningHour: OpeningHours) : TextResource {
        // A null or empty label falls back to the long weekday name of the entry's start date.
        return forOpeningHour.label.takeUnless { it.isNullOrEmpty() }?.toTextResource() ?: DateTimeTextResource(DateTimeAttribute.DAY_OF_WEEK_LONG, item.fromDate)
    }

    private fun formatHoursLabel(forOpeningHour: OpeningHours) : TextResource {
        val text = forOpeningHour.text

        if (text != null) {
            val textResource = text.toTextResource()
            // toTextResource can yield null; then the text is ignored and the label is derived
            // from the dates below.
            if (textResource != null) {
                return textResource
            }
        }

        return when {
            // An entry whose start equals its end reads as closed. Otherwise two HOURS_MINUTES
            // times are joined by " - " into one combined resource.
            forOpeningHour.fromDate == forOpeningHour.toDate -> {
                TextResource.factory.fromResId(R.string.closed)
            }
            else -> {
                TextResourceBuilder().apply {
                    add(DateTimeTextResource(DateTimeAttribute.HOURS_MINUTES, item.fromDate))
                    addText(" - ")
                    add(DateTimeTextResource(DateTimeAttribute.HOURS_MINUTES, item.toDate))
                }.getResources().let { TextResource.factory.fromList(it) }
            }
        }
    }
}
