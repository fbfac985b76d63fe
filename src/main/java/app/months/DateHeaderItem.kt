/*
 * A date header entry for a diffed list, built from a LocalDate and a body text. Two headers have
 * the same content when their dates are equal. The label is a capitalized long month-and-year text
 * taken from the start of that day.
 */
package app.months

import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.capitalize
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import kotlinx.datetime.LocalDate
import listadapter.DiffItem
import app.ext.atStartOfDay

class DateHeaderItem(
    private val timestamp: LocalDate,
    val body: TextResource,
) : DiffItem {

    /**
     * True when body has any text.
     */
    val longBody = body.isNotEmpty()

    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is DateHeaderItem && other.timestamp == timestamp
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return true
    }

    val monthYearLabel = DateTimeTextResource(DateTimeAttribute.MONTH_YEAR_LONG, timestamp.atStartOfDay())
        .capitalize()
}
