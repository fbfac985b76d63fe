/*
 * Navigation arguments carrying an optional chain id, written to and read from a Bundle under the
 * key chainId.
 */
package app.coupons.offers

import android.os.Bundle
import androidx.navigation.NavArgs

data class CalgaryOffersOverviewFragmentArgs @JvmOverloads constructor(
  val chainId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putString("chainId", this.chainId)
    return bundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalgaryOffersOverviewFragmentArgs {
      bundle.classLoader = CalgaryOffersOverviewFragmentArgs::class.java.classLoader
      val __chainId : String?
      if (bundle.containsKey("chainId")) {
        __chainId = bundle.getString("chainId")
      } else {
        __chainId = null
      }
      return CalgaryOffersOverviewFragmentArgs(__chainId)
    }
  }
}
