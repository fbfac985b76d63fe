/*
 * Reads the one required patronageLegend argument out of a navigation Bundle and wraps it in a
 * NavArgs data class. fromBundle throws instead of returning an object when the key is missing,
 * holds null, or the type cannot be stored in a Bundle.
 */
package app.ralmefen.patronage2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelnoren.store.ralmefen.domain.PatronageLegend
import java.io.Serializable

data class AboutMemberPatronageFragmentArgs(
        val patronageLegend: PatronageLegend
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AboutMemberPatronageFragmentArgs {
            // This is set before reading so the Bundle can unmarshal the stored value with this
            // class's loader.
            bundle.classLoader = AboutMemberPatronageFragmentArgs::class.java.classLoader
            val __patronageLegend : PatronageLegend?
            if (bundle.containsKey("patronageLegend")) {
                // Only Parcelable or Serializable types can be read back here with get, so any
                // other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PatronageLegend::class.java) || Serializable::class.java.isAssignableFrom(PatronageLegend::class.java)) {
                    __patronageLegend = bundle.get("patronageLegend") as PatronageLegend?
                    if (__patronageLegend == null) {
                        throw IllegalArgumentException("Argument \"patronageLegend\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PatronageLegend::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"patronageLegend\" is missing and does not have an android:defaultValue")
            }
            return AboutMemberPatronageFragmentArgs(__patronageLegend)
        }
    }
}
