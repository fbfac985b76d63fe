/*
 * Adds a Logger extension that records a coupon loading failure as an error-level promotion event,
 * carrying the throwable and the coupon id.
 */
package app.di

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

internal fun Logger.logCouponError(couponId: String, throwable: Throwable) {
    log { buildCouponLog(throwable, couponId, this) }
}

private fun buildCouponLog(
    e: Throwable,
    couponId: String,
    log: Log
): Log = log.run {
    setEvent("promotion", "getCoupon", "error")
    setLevel(Log.Level.ERROR)
    setThrowable(e)
    setMessage("Error while loading coupon information")
    putProperty("coupon_id", couponId)
}
