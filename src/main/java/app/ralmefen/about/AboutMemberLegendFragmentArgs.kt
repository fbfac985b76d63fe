/*
 * Reads the required aboutLegend argument from a navigation Bundle into a typed holder, and throws
 * instead of returning a holder when the key is missing or holds null.
 */
package app.ralmefen.about

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelnoren.store.ralmefen.domain.MemberEarningLegend
import java.io.Serializable

data class AboutMemberLegendFragmentArgs(
  val aboutLegend: MemberEarningLegend
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AboutMemberLegendFragmentArgs {
      // The class loader is set before any read so that a Parcelable or Serializable legend can be
      // rebuilt from this module's classes.
      bundle.classLoader = AboutMemberLegendFragmentArgs::class.java.classLoader
      val __aboutLegend : MemberEarningLegend?
      if (bundle.containsKey("aboutLegend")) {
        // This checks the MemberEarningLegend type itself, not the stored value, so the branch
        // taken is the same for every bundle.
        if (Parcelable::class.java.isAssignableFrom(MemberEarningLegend::class.java) ||
            Serializable::class.java.isAssignableFrom(MemberEarningLegend::class.java)) {
          __aboutLegend = bundle.get("aboutLegend") as MemberEarningLegend?
        } else {
          throw UnsupportedOperationException(MemberEarningLegend::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__aboutLegend == null) {
          throw IllegalArgumentException("Argument \"aboutLegend\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"aboutLegend\" is missing and does not have an android:defaultValue")
      }
      return AboutMemberLegendFragmentArgs(__aboutLegend)
    }
  }
}
