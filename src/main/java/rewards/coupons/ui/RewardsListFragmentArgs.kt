/*
 * Holds the navigation arguments for the rewards list screen and converts them to and from a
 * Bundle under the keys couponId and campaignTypes. fromBundle requires campaignTypes and treats
 * couponId as optional. Because campaignTypes is an array, hashing and toString go through
 * java.util.Arrays.
 */
package rewards.coupons.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Arrays

data class RewardsListFragmentArgs(
        val campaignTypes: Array<String>,
        val couponId: String?
) : NavArgs {
    /**
     * A null couponId is still written, so the key exists with a null value and fromBundle reads
     * it back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("couponId", this.couponId)
        result.putStringArray("campaignTypes", this.campaignTypes)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardsListFragmentArgs) return false

        // The array is compared by reference, as a data class does.
        if (this.campaignTypes != other.campaignTypes) return false
        if (this.couponId != other.couponId) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with couponId null the result is 31 times the array's content hash, plus 0.
        var result = Arrays.hashCode(this.campaignTypes)
        result = 31 * result + (this.couponId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RewardsListFragmentArgs(campaignTypes=${Arrays.toString(this.campaignTypes)}, couponId=${this.couponId})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsListFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(RewardsListFragmentArgs::class.java.classLoader)
            // An absent key and a key holding null both give null.
            val couponId: String? = if (bundle.containsKey("couponId")) bundle.getString("couponId") else null

            // A missing key throws here; a key present with a null value throws on the next step.
            if (!bundle.containsKey("campaignTypes")) throw IllegalArgumentException("Required argument \"campaignTypes\" is missing and does not have an android:defaultValue")

            val campaignTypes = bundle.getStringArray("campaignTypes") ?: throw IllegalArgumentException("Argument \"campaignTypes\" is marked as non-null but was passed a null value.")

            return RewardsListFragmentArgs(campaignTypes, couponId)
        }
    }
}
