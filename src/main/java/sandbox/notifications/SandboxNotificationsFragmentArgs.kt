/*
 * Carries the optional notification payload for the notifications sandbox screen into and out of
 * an Android Bundle under the single key "notificationData". toBundle and fromBundle mirror each
 * other. toBundle writes the value as Parcelable or Serializable, depending on which interface the
 * NotificationData class implements. fromBundle reads it back, and a missing key becomes null.
 */
package sandbox.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixtafen.core.notifications.data.NotificationData
import java.io.Serializable

data class SandboxNotificationsFragmentArgs(
    val notificationData: com.ixtafen.core.notifications.data.NotificationData? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not on the value, so a null notificationData is still
        // written under the key. If the class implements neither interface, the bundle is returned
        // empty.
        if (Parcelable::class.java.isAssignableFrom(com.ixtafen.core.notifications.data.NotificationData::class.java)) {
            result.putParcelable("notificationData", this.notificationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(com.ixtafen.core.notifications.data.NotificationData::class.java)) {
            result.putSerializable("notificationData", this.notificationData as Serializable?)
        }
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SandboxNotificationsFragmentArgs {
            // The bundle is given this class's loader before any read, so that a Parcelable
            // NotificationData can be unmarshalled.
            bundle.classLoader = SandboxNotificationsFragmentArgs::class.java.classLoader
            val __notificationData : com.ixtafen.core.notifications.data.NotificationData?
            if (bundle.containsKey("notificationData")) {
                if (Parcelable::class.java.isAssignableFrom(com.ixtafen.core.notifications.data.NotificationData::class.java) ||
                    Serializable::class.java.isAssignableFrom(com.ixtafen.core.notifications.data.NotificationData::class.java)) {
                    // A key that is present but holds null gives a null argument here, the same
                    // result as a missing key.
                    __notificationData = bundle.get("notificationData") as com.ixtafen.core.notifications.data.NotificationData?

                } else {
                    throw UnsupportedOperationException(com.ixtafen.core.notifications.data.NotificationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

            } else {
                __notificationData = null
            }
            return SandboxNotificationsFragmentArgs(__notificationData)
        }
    }
}
