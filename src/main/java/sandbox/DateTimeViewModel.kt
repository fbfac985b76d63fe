/*
 * A sandbox view model that shows one editable LocalDateTime in many text formats. dateTimeX
 * starts at the current instant in the system time zone. Each formatting getter builds its text
 * from it. onSetDateClick replaces it through a date dialog, then a time dialog. Ten binding ids
 * are tied to dateTimeX, and onExpand pushes a full change notification.
 */
package sandbox

import android.content.Context
import android.text.format.DateFormat
import app.dialogs.DialogManager
import app.observable.bindableList
import app.result.Result
import app.sandbox.di.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.Locale

internal class DateTimeViewModel @javax.inject.Inject constructor(
    private val context: Context,
    private val dialogManager: DialogManager,
) : BaseViewModel<Any>() {

    /**
     * The ten ids match the getters that read dateTimeX; localeName and is24HourFormat read system
     * settings instead, so they are not listed.
     */
    var dateTimeX: LocalDateTime by bindableList(
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
        intArrayOf(
            BindingIds.dateTimeLong,
            BindingIds.dateTimeX,
            BindingIds.dayOfWeekShort,
            BindingIds.dayOfWeekLong,
            BindingIds.hoursMinutes,
            BindingIds.dayMonth,
            BindingIds.dayMonthYear,
            BindingIds.monthYearLong,
            BindingIds.monthYearShort,
            BindingIds.relativeDateTime,
        ),
    )

    override fun onExpand() {
        super.onExpand()
        // Notifying after the base handling lets the view re-read values no dateTimeX id covers,
        // such as the locale and the 24-hour setting.
        notifyChange()
    }

    // Picks a date first, then a time; each picked value replaces its part of dateTimeX.
    fun onSetDateClick() {
        launchOnInactive {
            val dateResult = dialogManager.showDatePickerDialog(dateTimeX.date)
            // Three outcomes are encoded: success with Unit means a date was applied, success with
            // null means no date was picked, and failure carries the dialog's error.
            val dateUpdate: Result<Unit?> = if (dateResult.isSuccess) {
                val date = dateResult.getOrNull()
                Result.success(
                    if (date != null) {
                        // Only the date part changes; a current time of 14:30 stays 14:30.
                        dateTimeX = LocalDateTime(date, dateTimeX.time)
                        Unit
                    } else {
                        null
                    }
                )
            } else {
                Result.failure(dateResult.exceptionOrNull()!!)
            }
            // The time dialog still opens when no date was picked; only a failed date dialog skips
            // it.
            val timeResult: Result<LocalTime?> = if (dateUpdate.isSuccess) {
                dialogManager.showTimePickerDialog(dateTimeX.time)
            } else {
                Result.failure(dateUpdate.exceptionOrNull()!!)
            }
            // A failed time dialog or a null time leaves dateTimeX as it is, and no error is
            // reported.
            if (timeResult.isSuccess) {
                val time = timeResult.getOrNull()
                if (time != null) {
                    // This reads dateTimeX.date after any date change above, so a picked date and
                    // a picked time are both kept.
                    dateTimeX = LocalDateTime(dateTimeX.date, time)
                }
            }
        }
    }

    /**
     * Every call builds a new resource from the current dateTimeX, so a changed value shows the
     * next time the getter is read.
     */
    fun dayMonth(): TextResource = DateTimeTextResource(DateTimeAttribute.DAY_MONTH, dateTimeX)
    fun dayMonthYear(): TextResource = DateTimeTextResource(DateTimeAttribute.DAY_MONTH_YEAR, dateTimeX)
    fun dateTimeLong(): TextResource = DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, dateTimeX)
    fun relativeDateTime(): TextResource = DateTimeTextResource(DateTimeAttribute.RELATIVE_DATE_TIME, dateTimeX)
    fun localeName(): TextResource = Locale.getDefault().toString().toTextResource()
    /**
     * The Boolean becomes the text "true" or "false".
     */
    fun is24HourFormat(): TextResource = DateFormat.is24HourFormat(context).toString().toTextResource()
    fun dayOfWeekLong(): TextResource = DateTimeTextResource(DateTimeAttribute.DAY_OF_WEEK_LONG, dateTimeX)
    fun dayOfWeekShort(): TextResource = DateTimeTextResource(DateTimeAttribute.DAY_OF_WEEK_SHORT, dateTimeX)
    fun hoursMinutes(): TextResource = DateTimeTextResource(DateTimeAttribute.HOURS_MINUTES, dateTimeX)
    fun monthYearShort(): TextResource = DateTimeTextResource(DateTimeAttribute.MONTH_YEAR_SHORT, dateTimeX)
    fun monthYearLong(): TextResource = DateTimeTextResource(DateTimeAttribute.MONTH_YEAR_LONG, dateTimeX)
}
