/*
 * Holds the navigation arguments for the rewards overview screen and rebuilds them from a Bundle.
 * A missing campaignTypes key yields an empty array instead of an error, while a key present with
 * a null value still throws. Hashing and toString use java.util.Arrays for the array property.
 */
package rewards.coupons.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Arrays

data class RewardsOverviewFragmentArgs(
        val campaignTypes: Array<String>,
        val couponId: String?
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardsOverviewFragmentArgs) return false

        // The array is compared by reference, as a data class does.
        if (this.campaignTypes != other.campaignTypes) return false
        if (this.couponId != other.couponId) return false

        return true
    }

    /**
     * Example: with couponId null the result is 31 times the array's content hash, plus 0.
     */
    override fun hashCode(): Int {
        var result = Arrays.hashCode(this.campaignTypes)
        result = 31 * result + (this.couponId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RewardsOverviewFragmentArgs(campaignTypes=${Arrays.toString(this.campaignTypes)}, couponId=${this.couponId})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsOverviewFragmentArgs {
            bundle.setClassLoader(RewardsOverviewFragmentArgs::class.java.classLoader)
            // An absent key and a key holding null both give null.
            val couponId: String? = if (bundle.containsKey("couponId")) bundle.getString("couponId") else null

            // The Rewards bubble's direction passes no types: none selected.
            if (!bundle.containsKey("campaignTypes")) return RewardsOverviewFragmentArgs(emptyArray(), couponId)

            // Reached only when the key exists, so a null value here is an explicit null, which is
            // rejected.
            val campaignTypes = bundle.getStringArray("campaignTypes") ?: throw IllegalArgumentException("Argument \"campaignTypes\" is marked as non-null but was passed a null value.")

            return RewardsOverviewFragmentArgs(campaignTypes, couponId)
        }
    }
}
