/*
 * Store extensions deciding map visibility, whether a store is open now, and which opening-status
 * text to show. getOpeningStatusText reads the current local time, drops zero-length opening
 * periods and picks one relevant period, then chooses between closed, open until, opens today,
 * opens tomorrow and opens later. isWithinPeriod is the shared test of a time against a period's
 * bounds. isStoreOpenNow uses only the first period starting on today's date.
 */
package app.storefinder

import datetime.DateTimeTextResource
import kotlinx.datetime.LocalDateTime as DateTimeValue
import app.ext.currentLocalDateTime
import app.ext.isBetween
import app.ext.isSameDate
import app.ext.isToday
import app.ext.plusDuration
import app.stores.OpeningHours
import app.stores.Store
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.decapitalize
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import com.ixtafen.stores.domain.Status
import com.ixtafen.stores.domain.Type
import kotlin.time.Duration.Companion.days

fun Store.showOnMap() = status == Status.ACTIVE && type == Type.PUBLIC

fun Store.getOpeningStatusText(): TextResource {
    if (openingHours.isEmpty()) {
        return TextResource.empty
    }

    val now = currentLocalDateTime()
    val filteredOpeningHrs = openingHours.filter { it.fromDate != it.toDate } //fjerner åbningstider der starter og slutter samme tid (fx 00.00 - 00.00)
    // The first matching entry in list order is used, so the result depends on the order of
    // openingHours.
    val relevantOpeningHrs = filteredOpeningHrs.firstOrNull {
        it.isWithinPeriod(now) || now < it.fromDate
    }

    // Example: at 10:00 with a period of 08:00 to 20:00 today, the text is open until 20:00; at
    // 21:00 with the next period starting 08:00 tomorrow, the opens-tomorrow branch is taken.
    return if (relevantOpeningHrs == null) {
        TextResource.create(R.string.opening_status_closed)
    } else if (relevantOpeningHrs.isWithinPeriod(now)) {
        val hoursOrMinutes = DateTimeTextResource(DateTimeAttribute.HOURS_MINUTES, relevantOpeningHrs.toDate)
        TextResource.create(R.string.opening_status_open_until, hoursOrMinutes)
    } else if (relevantOpeningHrs.fromDate.isToday()) {
        val hrsOrMins = DateTimeTextResource(DateTimeAttribute.HOURS_MINUTES, relevantOpeningHrs.fromDate)
        TextResource.create(R.string.opening_status_opens_today, hrsOrMins)
    } else {
        // A future start that is neither today nor tomorrow's date falls through to the
        // opens-later text.
        val tomorrow = now.plusDuration(1.days)
        if (relevantOpeningHrs.fromDate.isSameDate(tomorrow)) {
            val dateAndTime = DateTimeTextResource(DateTimeAttribute.RELATIVE_DATE_TIME, relevantOpeningHrs.fromDate)
            TextResource.create(R.string.opening_status_opens_tomorrow, dateAndTime.decapitalize())
        } else {
            TextResource.create(R.string.opening_status_opens_later, DateTimeTextResource(DateTimeAttribute.RELATIVE_DATE_TIME, relevantOpeningHrs.fromDate))
        }
    }
}

fun OpeningHours.isWithinPeriod(date: DateTimeValue): Boolean {
    return date.isBetween(fromDate, toDate)
}

/**
 * With no opening hours the store counts as open; with hours but none starting today, it counts as
 * closed.
 */
fun Store.isStoreOpenNow(): Boolean {
    if (openingHours.isNotEmpty()) {
        val now = currentLocalDateTime()
        val todaysOpeningHours = openingHours.firstOrNull { it.fromDate.isSameDate(now) }
        return todaysOpeningHours?.isWithinPeriod(now) ?: false
    }

    return true
}
