/*
 * Holds the optional coupon and campaign IDs for the coupon details screen and rebuilds them from
 * a navigation Bundle. Either ID, or both, may be null.
 */
package app.coupon.details

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CouponDetailsArgs(
    val couponId: String? = null,
    val campaignId: String? = null
) : NavArgs {

    /**
     * The printed name differs from the class name, so logs show CouponDetailsFragmentArgs.
     */
    override fun toString(): String {
        return "CouponDetailsFragmentArgs(couponId=$couponId, campaignId=$campaignId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailsArgs {
            bundle.classLoader = CouponDetailsArgs::class.java.classLoader

            val couponId = if (bundle.containsKey("couponId")) {
                val couponId = bundle.getString("couponId")
                couponId
            } else {
                null
            }

            // For both IDs, a missing key gives null, and so does a key whose stored value is
            // null.
            return CouponDetailsArgs(couponId, if (bundle.containsKey("campaignId")) {
                val campaignId = bundle.getString("campaignId")
                campaignId
            } else {
                null
            })
        }
    }

}
