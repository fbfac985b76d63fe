/*
 * Navigation arguments for the bonus details screen: three Long ids, written to and read from a
 * Bundle under keys that match the property names. Each id defaults to -1L when it is missing,
 * both in the constructor and when reading a bundle.
 */
package app.bonus

import android.os.Bundle
import androidx.navigation.NavArgs

data class BonusDetailsFragmentArgs(
    val accountItemId: Long = -1L,
    val partnerItemId: Long = -1L,
    val transactionId: Long = -1L
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("accountItemId", this.accountItemId)
        result.putLong("partnerItemId", this.partnerItemId)
        result.putLong("transactionId", this.transactionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusDetailsFragmentArgs {
            // The bundle's class loader is set to this class's own loader before any value is
            // read.
            bundle.classLoader = BonusDetailsFragmentArgs::class
                    .java.classLoader
            val __accountItemId: Long
            // containsKey is checked first so that a missing key yields -1L, the same as the
            // constructor default. For example, an empty Bundle gives -1L for all three ids.
            __accountItemId = if (bundle.containsKey("accountItemId")) {
                bundle.getLong("accountItemId")
            } else {
                (-1L)
            }
            val __partnerItemId: Long
            __partnerItemId = if (bundle.containsKey("partnerItemId")) {
                bundle.getLong("partnerItemId")
            } else {
                (-1L)
            }
            val __transactionId: Long
            __transactionId = if (bundle.containsKey("transactionId")) {
                bundle.getLong("transactionId")
            } else {
                (-1L)
            }
            return BonusDetailsFragmentArgs(__accountItemId, __partnerItemId, __transactionId)
        }
    }
}
