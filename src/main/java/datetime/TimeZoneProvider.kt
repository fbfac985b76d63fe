package datetime

import org.threeten.bp.ZoneId

/** The time zone the app formats and converts dates in. */
class TimeZoneProvider private constructor(val zoneId: ZoneId) {
    companion object {
        fun systemDefault(): TimeZoneProvider = TimeZoneProvider(ZoneId.systemDefault())
    }
}
