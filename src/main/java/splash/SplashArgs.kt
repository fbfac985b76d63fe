/*
 * Carries the splash screen's three navigation arguments and converts them to and from a Bundle.
 * The Bundle keys differ from the property names: pendingLogin is stored under notificationData,
 * loginSource under url and forceLogin under redirectToLogin.
 */
package splash

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixtafen.core.notifications.data.NotificationData

/**
 * Arguments of the splash screen (root graph's start destination), under the keys SplashNavigation's
 * directions to it write: notificationData, url, redirectToLogin.
 */
data class SplashArgs(
    val pendingLogin: NotificationData? = null,
    val loginSource: String? = null,
    val forceLogin: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("notificationData", pendingLogin)
        putString("url", loginSource)
        putBoolean("redirectToLogin", forceLogin)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SplashArgs {
            // Setting the bundle's class loader first lets the NotificationData Parcelable be
            // rebuilt from a bundle that was unmarshalled elsewhere.
            bundle.classLoader = SplashArgs::class.java.classLoader
            // A missing key reads back as null or false, the same as the constructor defaults, so
            // an empty bundle gives SplashArgs().
            return SplashArgs(
                pendingLogin = bundle.getParcelable("notificationData") as NotificationData?,
                loginSource = bundle.getString("url"),
                forceLogin = bundle.getBoolean("redirectToLogin", false),
            )
        }
    }
}
