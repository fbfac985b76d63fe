/*
 * Holds the coupon details screen's navigation arguments: a coupon id, a campaign id and an
 * add-to-shopping-list flag. They are written to and read from a Bundle under fixed string keys,
 * and toBundle and fromBundle must use the same keys.
 */
package app.coupons4

import android.os.Bundle
import androidx.navigation.NavArgs

data class CouponDetailsArgs(
    val couponId: String? = null,
    val campaignId: String? = null,
    val addToShoppingList: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("couponId", this.couponId)
        result.putString("campaignId", this.campaignId)
        result.putBoolean("addToShoppingList", this.addToShoppingList)
        return result
    }

    override fun toString(): String =
        "CalgaryCouponDetailsFragmentArgs(couponId=$couponId, campaignId=$campaignId, addToShoppingList=$addToShoppingList)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailsArgs {
            bundle.setClassLoader(CouponDetailsArgs::class.java.classLoader)
            val couponId = if (bundle.containsKey("couponId")) {
                // A key that is present but holds null still gives null here.
                bundle.getString("couponId")
            } else {
                null
            }
            val campaignId = if (bundle.containsKey("campaignId")) {
                bundle.getString("campaignId")
            } else {
                null
            }
            // Missing keys fall back to the constructor defaults, so an empty Bundle gives
            // CouponDetailsArgs(null, null, false).
            val addToShoppingList = if (bundle.containsKey("addToShoppingList")) {
                bundle.getBoolean("addToShoppingList")
            } else {
                false
            }
            return CouponDetailsArgs(couponId, campaignId, addToShoppingList)
        }
    }
}
