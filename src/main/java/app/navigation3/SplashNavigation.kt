/*
 * Builds the navigation actions around the splash flow: to the login web screen with its settings,
 * to the dashboard with an optional notification and URL, to the default destination, and back to
 * the splash screen. Each direction that carries arguments writes its values into a fresh Bundle
 * on every read of arguments. It stores the notification or the login settings as Parcelable or as
 * Serializable, according to their declared class. Equality and hashing cover all constructor
 * values, so repeated requests with equal data produce equal directions.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelnoren.store.splash.login.CalgaryLoginSettings
import com.ixtafen.core.notifications.data.NotificationData
import java.io.Serializable

/**
 * Navigation graph directions for [SplashNavigation].
 */
class SplashNavigation private constructor() {
    companion object {

        /**
         * The settings are required, but whether they can travel in a Bundle is only checked when
         * arguments is read.
         */
        fun loginWebScreen(loginSettings: CalgaryLoginSettings): NavDirections = LoginWebScreen(
            loginSettings = loginSettings,
        )

        fun dashboardScreen(notificationData: NotificationData?, url: String?): NavDirections = DashboardScreen(
            notificationData = notificationData,
            url = url,
        )

        fun defaultDestination(): NavDirections = ActionOnlyNavDirections(ViewIds.toDefaultDestination)

        /**
         * With all defaults, the splash screen gets a null notification, a null url and
         * redirectToLogin set to false, and all three are still written under their keys.
         */
        fun splashScreen(
            notificationData: NotificationData? = null,
            url: String? = null,
            redirectToLogin: Boolean = false,
        ): NavDirections = SplashScreen(
            notificationData = notificationData,
            url = url,
            redirectToLogin = redirectToLogin,
        )

        private class LoginWebScreen(
            private val loginSettings: CalgaryLoginSettings,
        ) : NavDirections {
            override val actionId: Int = ViewIds.toLoginWebScreen

            // Unlike the dashboard and splash classes, this getter throws
            // UnsupportedOperationException when the type is neither Parcelable nor Serializable.
            override val arguments: Bundle
                get() = Bundle().apply {
                    when {
                        Parcelable::class.java.isAssignableFrom(CalgaryLoginSettings::class.java) -> putParcelable(
                            "loginSettings",
                            loginSettings as Parcelable,
                        )
                        Serializable::class.java.isAssignableFrom(CalgaryLoginSettings::class.java) -> putSerializable(
                            "loginSettings",
                            loginSettings as Serializable,
                        )
                        else -> throw UnsupportedOperationException(
                            CalgaryLoginSettings::class.java.name +
                                " must implement Parcelable or Serializable or must be" +
                                " an Enum.",
                        )
                    }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LoginWebScreen) return false
                if (loginSettings != other.loginSettings) return false
                return true
            }

            override fun hashCode(): Int {
                var result = loginSettings.hashCode()
                return result
            }

            override fun toString(): String {
                return "ToCalgaryLoginWebScreen(loginSettings=$loginSettings)"
            }
        }

        private class DashboardScreen(
            private val notificationData: NotificationData? = null,
            private val url: String? = null,
        ) : NavDirections {
            override val actionId: Int = ViewIds.toDashboardScreen

            /**
             * A null notification is stored as a null value under notificationData. The when has
             * no else branch, so a type that is neither Parcelable nor Serializable leaves that
             * key out with no error, and url is still written.
             */
            override val arguments: Bundle
                get() = Bundle().apply {
                    when {
                        Parcelable::class.java.isAssignableFrom(NotificationData::class.java) -> putParcelable(
                            "notificationData",
                            notificationData as Parcelable?,
                        )
                        Serializable::class.java.isAssignableFrom(NotificationData::class.java) -> putSerializable(
                            "notificationData",
                            notificationData as Serializable?,
                        )
                    }
                    putString("url", url)
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DashboardScreen) return false
                if (notificationData != other.notificationData) return false
                if (url != other.url) return false
                return true
            }

            /**
             * A null hashes to 0, so a direction with no notification and no url has hash 31*0 + 0
             * = 0.
             */
            override fun hashCode(): Int {
                var result = notificationData?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "ToDashboardScreen(notificationData=$notificationData, url=$url)"
            }
        }

        private class SplashScreen(
            private val notificationData: NotificationData? = null,
            private val url: String? = null,
            private val redirectToLogin: Boolean = false,
        ) : NavDirections {
            override val actionId: Int = ViewIds.toSplashScreen

            /**
             * Handles the notification the same way as DashboardScreen, and adds the
             * redirectToLogin flag.
             */
            override val arguments: Bundle
                get() = Bundle().apply {
                    when {
                        Parcelable::class.java.isAssignableFrom(NotificationData::class.java) -> putParcelable(
                            "notificationData",
                            notificationData as Parcelable?,
                        )
                        Serializable::class.java.isAssignableFrom(NotificationData::class.java) -> putSerializable(
                            "notificationData",
                            notificationData as Serializable?,
                        )
                    }
                    putString("url", url)
                    putBoolean("redirectToLogin", redirectToLogin)
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SplashScreen) return false
                if (notificationData != other.notificationData) return false
                if (url != other.url) return false
                if (redirectToLogin != other.redirectToLogin) return false
                return true
            }

            /**
             * For example, no notification, no url and redirectToLogin true give 0, then 31*0 + 0
             * = 0, then 31*0 + 1231 = 1231.
             */
            override fun hashCode(): Int {
                var result = notificationData?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                result = 31 * result + redirectToLogin.hashCode()
                return result
            }

            override fun toString(): String {
                return "ToSplashScreen(notificationData=$notificationData, url=$url, redirectToLogin=$redirectToLogin)"
            }
        }
    }
}
