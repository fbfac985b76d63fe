/*
 * Holds the bonus overview screen's navigation arguments and converts them to and from a Bundle.
 * toBundle writes each field under its own name as the key, and fromBundle reads those same keys
 * back. For optional keys that are absent, fromBundle uses the same defaults as the constructor.
 * Both methods must use the same key strings, or a round trip silently loses values.
 */
package app.bonus.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.SystemUiAppearance
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Only appearance is required; screenDisplayMode defaults to null and showToolbar to true.
 */
data class BonusOverviewFragmentArgs(
    val appearance: SystemUiAppearance,
    val screenDisplayMode: ScreenDisplayMode? = null,
    val showToolbar: Boolean = true
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, so the same branch is taken on every call. An enum
        // passes as Serializable, which is why the error message also allows Enum.
        if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
            result.putParcelable("appearance", this.appearance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
            result.putSerializable("appearance", this.appearance as Serializable)
        } else {
            throw UnsupportedOperationException(SystemUiAppearance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike appearance, a type that is neither Parcelable nor Serializable is not rejected
        // here. The key is just not written, and fromBundle then returns null for it. When the
        // mode is null, null is stored under the key.
        if (Parcelable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
            result.putParcelable("screenDisplayMode", this.screenDisplayMode as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
            result.putSerializable("screenDisplayMode", this.screenDisplayMode as Serializable?)
        }
        result.putBoolean("showToolbar", this.showToolbar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusOverviewFragmentArgs {
            // The class loader is set before any read so that Parcelable values are resolved with
            // the loader that loaded this class.
            bundle.classLoader = BonusOverviewFragmentArgs::class.java.classLoader
            val appearance = if (bundle.containsKey("appearance")) {
                val appearance = if (Parcelable::class.java.isAssignableFrom(SystemUiAppearance::class.java) || Serializable::class.java.isAssignableFrom(SystemUiAppearance::class.java)) {
                    bundle.get("appearance") as SystemUiAppearance?
                } else {
                    throw UnsupportedOperationException(SystemUiAppearance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected the same way as a missing key,
                // so appearance is never null.
                if (appearance == null) {
                    throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
                }
                appearance
            } else {
                throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
            }
            val screenDisplayMode = if (bundle.containsKey("screenDisplayMode")) {
                if (Parcelable::class.java.isAssignableFrom(ScreenDisplayMode::class.java) || Serializable::class.java.isAssignableFrom(ScreenDisplayMode::class.java)) {
                    bundle.get("screenDisplayMode") as ScreenDisplayMode?
                } else {
                    throw UnsupportedOperationException(ScreenDisplayMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            // An absent key gives true, so a Bundle without showToolbar still shows the toolbar.
            val showToolbar = if (bundle.containsKey("showToolbar")) {
                val showToolbar = bundle.getBoolean("showToolbar")
                showToolbar
            } else {
                true
            }
            return BonusOverviewFragmentArgs(appearance, screenDisplayMode, showToolbar)
        }
    }

}
