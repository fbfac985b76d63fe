package checkin

import com.pelnoren.store.R

/**
 * The check-in navigation graph, shown within the in-store tab.
 */
object CheckInIds {
    val checkInNavGraph: Int = R.id.check_in_nav_graph
}
