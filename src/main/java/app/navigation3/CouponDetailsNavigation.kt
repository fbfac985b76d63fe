/*
 * Builds the navigation action to the coupon details screen. couponDetails wraps its three
 * optional values in a private NavDirections that uses the action id ViewIds.toCouponDetailsScreen
 * and writes those values into a Bundle under fixed keys. Equality and hashing cover all three
 * values, so two directions with the same coupon, campaign and flag compare equal.
 */
package app.navigation3

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation graph directions for [CouponDetailsNavigation].
 */
class CouponDetailsNavigation private constructor() {
    companion object {

        fun couponDetails(
            couponId: String? = null,
            campaignId: String? = null,
            addToShoppingList: Boolean = false,
        ): NavDirections = CouponDetailsScreen(
            couponId = couponId,
            campaignId = campaignId,
            addToShoppingList = addToShoppingList,
        )

        /**
         * Every parameter has a default, so a direction with no coupon and no campaign is allowed;
         * null ids still go into the Bundle as null values under their keys.
         */
        private class CouponDetailsScreen(
            private val couponId: String? = null,
            private val campaignId: String? = null,
            private val addToShoppingList: Boolean = false,
        ) : NavDirections {
            override val actionId: Int = ViewIds.toCouponDetailsScreen

            // This is a getter, so each read builds a new Bundle and changes to one returned
            // Bundle never reach later reads.
            override val arguments: Bundle
                get() = Bundle().apply {
                    putString("couponId", couponId)
                    putString("campaignId", campaignId)
                    putBoolean("addToShoppingList", addToShoppingList)
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CouponDetailsScreen) return false
                if (couponId != other.couponId) return false
                if (campaignId != other.campaignId) return false
                if (addToShoppingList != other.addToShoppingList) return false
                return true
            }

            // A null hashes to 0, so with all defaults the result is 31*0 + false.hashCode() =
            // 1237.
            override fun hashCode(): Int {
                var result = couponId?.hashCode() ?: 0
                result = 31 * result + (campaignId?.hashCode() ?: 0)
                result = 31 * result + addToShoppingList.hashCode()
                return result
            }

            override fun toString(): String {
                return "ToCalgaryCouponDetailsScreen(couponId=$couponId, campaignId=$campaignId, addToShoppingList=$addToShoppingList)"
            }
        }
    }
}
