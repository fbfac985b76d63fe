/*
 * Builds the parameter map for the coupon_activated analytics event and sends it through Tracker.
 */
package app.coupon

import app.tracking.AnalyticsEvent
import app.tracking.Tracker

fun buildCouponParams(
    campaignType: String,
    chainName: String,
    source: String,
    startedFrom: String?,
): Map<String, String> {
    // LinkedHashMap keeps insertion order. started_from is added only when it is non-null, and
    // chain_name is lowercased, so "Shop" is sent as "shop".
    val params = LinkedHashMap<String, String>()
    params["campaign_type"] = campaignType
    params["chain_name"] = chainName.lowercase()
    params["source"] = source
    if (startedFrom != null) {
        params["started_from"] = startedFrom
    }
    return params
}

fun Tracker.trackCouponEvent(
    campaignType: String,
    chainName: String,
    source: String,
    startedFrom: String?,
) {
    sendCouponEvent(buildCouponParams(campaignType, chainName, source, startedFrom))
}

fun Tracker.sendCouponEvent(params: Map<String, String>) {
    trackEventWithParams(AnalyticsEvent("coupon_activated"), params)
}
