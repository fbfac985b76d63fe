/*
 * Rebuilds the overview fragment's two navigation arguments, tab and appearance, from a Bundle. It
 * fails fast when a key is missing, a type cannot be read from a bundle, or a value is null.
 * equals, hashCode and toString compare, hash and print exactly these two fields.
 */
package tellenia.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.tellenia.overview.TelleNiaTab
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class TelleNiaOverviewFragmentArgs(
  val tab: TelleNiaTab,
  val appearance: SystemUiAppearance
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TelleNiaOverviewFragmentArgs) return false
    val that = other as TelleNiaOverviewFragmentArgs
    if (this.tab != that.tab) return false
    if (this.appearance != that.appearance) return false
    return true
  }

  /**
   * Combines the hashes as 31 * tab hash + appearance hash; for example, hashes 2 and 5 give 67.
   */
  override fun hashCode(): Int {
    var result = this.tab.hashCode()
    result = 31 * result + this.appearance.hashCode()
    return result
  }

  override fun toString(): String = "TelleNiaOverviewFragmentArgs(" +
      "tab=" + this.tab + ", " + "appearance=" + this.appearance + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle) : TelleNiaOverviewFragmentArgs {
      // Set before any read so that custom Parcelable values are unmarshalled with this app's
      // classes.
      bundle.classLoader = TelleNiaOverviewFragmentArgs::class.java.classLoader
      require(bundle.containsKey("tab")) { "Required argument \"tab\" is missing and does not have an android:defaultValue" }
      val tab :  TelleNiaTab?
      if (Parcelable::class.java.isAssignableFrom(TelleNiaTab::class.java) ||
                Serializable::class.java.isAssignableFrom(TelleNiaTab::class.java)) {
        tab = bundle.get("tab") as TelleNiaTab?
      } else {
        throw UnsupportedOperationException(TelleNiaTab::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // containsKey also passes for a key stored with a null value, so null is rejected
      // separately.
      if (tab == null) {
        throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.")
      }
      // The same three checks repeat for appearance, in the same order: presence, readable type,
      // non-null.
      require(bundle.containsKey("appearance")) { "Required argument \"appearance\" is missing and does not have an android:defaultValue" }
      val appearance :  SystemUiAppearance?
      if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) ||
                Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
        appearance = bundle.get("appearance") as SystemUiAppearance?
      } else {
        throw UnsupportedOperationException(SystemUiAppearance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (appearance == null) {
        throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
      }
      return TelleNiaOverviewFragmentArgs(tab, appearance)
    }
  }
}
