package datetime

import android.content.Context
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import kotlinx.datetime.LocalDateTime as DateTimeValue

// Text resource that formats a date-time according to the given attribute when resolved
data class DateTimeTextResource(
    private val attribute: DateTimeAttribute,
    private val dateTime: DateTimeValue,
) : TextResource {

    /**
     * Formatting happens here rather than at construction, so the locale and 24-hour setting in
     * effect when the text is shown are the ones used.
     */
    override fun resolve(context: Context): CharSequence {
        // RELATIVE_DATE_TIME gets today/yesterday/tomorrow wording; every other attribute formats
        // its pattern directly.
        return if (attribute == DateTimeAttribute.RELATIVE_DATE_TIME) {
            dateTime.formatRelativeDateTime(context)
        } else {
            dateTime.formatDateTime(context, attribute.format)
        }
    }
}
