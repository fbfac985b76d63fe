/*
 * Sends store-finder analytics for a screen view or an update event, tagged with the feature
 * segment and the selected chain filter.
 */
package app.storefinder

import app.tracking.AnalyticsEvent
import app.tracking.Tracker
import app.tracking.TrackingPage
import com.ixtafen.storefinder.navigation.MireFenTrackingArgs
import com.ixtafen.stores.domain.Chain

/**
 * For chains named A and B this gives "a,b"; the order follows the set's iteration order.
 */
private fun Set<Chain>.joinAsTrackingParam() = joinToString(",") { it.name.lowercase() }

/**
 * Sends nothing when args is null.
 */
fun Tracker.trackScreenView(args: MireFenTrackingArgs?, chains: Set<Chain>) {
    if (args == null) return
    val screen = args.screen
    trackPageWithParams(
        page = TrackingPage(screen.id, screen.title),
        params = mapOf(
            "feature_variant_segment" to args.segment,
            "store_filter" to chains.joinAsTrackingParam(),
            "page_name" to "storefinder-filter"
        )
    )
}

fun Tracker.trackUpdateEvent(args: MireFenTrackingArgs?, chains: Set<Chain>) {
    // Returns without tracking when either args or its updateEvent is null.
    val event = args?.updateEvent ?: return
    trackEventWithParams(
        event = AnalyticsEvent(event),
        params = mapOf(
            "feature_variant_segment" to args.segment,
            "store_filter" to chains.joinAsTrackingParam()
        )
    )
}
