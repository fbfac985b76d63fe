/*
 * Wraps an Instant or a LocalDateTime in a DateTimeTextResource, so formatting waits until resolve
 * receives a Context.
 */
package datetime

import app.ext.toLocalDateTime
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime as DateTimeValue

// Extension functions for creating date-time text resources
fun Instant.fromInstant(attribute: DateTimeAttribute): DateTimeTextResource {
    return this.toLocalDateTime().fromDateTime(attribute)
}

fun DateTimeValue.fromDateTime(attribute: DateTimeAttribute): DateTimeTextResource {
    // Stores only the attribute and the value. At resolve time, RELATIVE_DATE_TIME picks relative
    // wording and any other attribute picks plain pattern formatting.
    return DateTimeTextResource(attribute, this)
}
