/*
 * Holds the dashboard activity's optional launch arguments, a URL and notification data, and
 * rebuilds them from an intent's extras bundle.
 */
package com.pelnoren.store.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.notifications.data.NotificationData
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class DashboardActivityArgs(
    val notificationData: NotificationData? = null,
    val url: String? = null,
): NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): DashboardActivityArgs {
            // The class loader is set so that a parcelled NotificationData can be unpacked from
            // the bundle.
            bundle.classLoader = DashboardActivityArgs::class.java.classLoader
            // An absent key yields null, not an error; a bundle holding only "url" gives
            // notificationData = null.
            val url = when {
                !bundle.containsKey("url") -> null
                else -> bundle.getString("url") as String?
            }
            val notificationData = when {
                !bundle.containsKey("notificationData") -> null
                else -> when {
                    // NotificationData must be Parcelable or Serializable to be read; otherwise
                    // UnsupportedOperationException is thrown, but only when the key is present.
                    Parcelable::class.java.isAssignableFrom(NotificationData::class.java) || Serializable::class.java.isAssignableFrom(NotificationData::class.java) ->
                        bundle.get("notificationData") as NotificationData?
                    else -> throw UnsupportedOperationException(NotificationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return DashboardActivityArgs(notificationData = notificationData, url = url)
        }
    }

}
