/*
 * Holds one optional coupon id passed to the coupons list screen. It writes the id to a Bundle
 * under the "couponId" key and reads it back from there, and two instances are equal when their
 * ids are equal.
 */
package app.coupons.inject

import android.os.Bundle
import androidx.navigation.NavArgs

class GameCouponsListFragmentArgs(val couponId: String? = null) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GameCouponsListFragmentArgs {
            bundle.classLoader = GameCouponsListFragmentArgs::class.java.classLoader
            // A missing key gives null, just as a key stored with a null value does, so toBundle
            // followed by fromBundle gives back the same couponId.
            return GameCouponsListFragmentArgs(if (bundle.containsKey("couponId")) bundle.getString("couponId") else null)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("couponId", this.couponId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is GameCouponsListFragmentArgs) return false
        if (couponId != other.couponId) return false
        return true
    }

    override fun hashCode(): Int {
        val id = couponId
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return (id?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "GameCouponsListFragmentArgs(couponId=$couponId)"
    }
}
