package app.dataholder

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * How long cached data stays fresh before it is fetched again.
 */
object TimeToLive {
    /** Data that rarely changes, such as the store chains: a day. */
    fun standard(): Duration = 1.days
}
