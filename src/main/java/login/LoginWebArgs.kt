/*
 * Packs the web login settings into a navigation Bundle and reads them back. toBundle and
 * fromBundle must use the same "loginSettings" key.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelnoren.store.splash.login.CalgaryLoginSettings

/**
 * Arguments of the web login screen, under the key SplashNavigation's direction to it writes: loginSettings.
 */
data class LoginWebArgs(
    val loginSettings: CalgaryLoginSettings,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("loginSettings", loginSettings)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): LoginWebArgs {
            // The class loader is set first so the Parcelable's class can be found when the Bundle
            // is read. A missing or null entry throws IllegalArgumentException.
            bundle.classLoader = LoginWebArgs::class.java.classLoader
            return LoginWebArgs(
                loginSettings = requireNotNull(bundle.getParcelable<CalgaryLoginSettings>("loginSettings")) {
                    "Argument \"loginSettings\" is missing"
                },
            )
        }
    }
}
