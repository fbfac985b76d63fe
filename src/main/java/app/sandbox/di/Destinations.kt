/*
 * Builds the navigation directions for the sandbox's screens and dialogs. Each companion factory
 * returns a new NavDirections for one action id, and callers such as SettingsNavigator pass it to
 * their navigate call. All but one factory use ActionOnlyNavDirections, which carries an action id
 * and an empty argument bundle. The notification destination instead uses a private data class
 * that puts its optional NotificationData into the arguments bundle when they are read.
 */
package app.sandbox.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixtafen.core.notifications.data.NotificationData
import java.io.Serializable

class Destinations {

    companion object {
        /**
         * The screen and dialog factories differ only in the action id, which has to name an
         * action reachable from the current destination of the graph that finally navigates with
         * it.
         */
        fun screenA(): NavDirections = ActionOnlyNavDirections(R.id.toScreenA)
        fun screenB(): NavDirections = ActionOnlyNavDirections(R.id.toScreenB)
        fun screenC(): NavDirections = ActionOnlyNavDirections(R.id.toScreenC)
        fun screenD(): NavDirections = ActionOnlyNavDirections(R.id.toScreenD)
        fun screenE(): NavDirections = ActionOnlyNavDirections(R.id.toScreenE)
        fun screenF(): NavDirections = ActionOnlyNavDirections(R.id.toScreenF)
        fun screenG(): NavDirections = ActionOnlyNavDirections(R.id.toScreenG)
        fun screenH(): NavDirections = ActionOnlyNavDirections(R.id.toScreenH)
        fun screenI(): NavDirections = ActionOnlyNavDirections(R.id.toScreenI)
        fun screenJ(): NavDirections = ActionOnlyNavDirections(R.id.toScreenJ)
        fun screenK(): NavDirections = ActionOnlyNavDirections(R.id.toScreenK)
        fun screenL(): NavDirections = ActionOnlyNavDirections(R.id.toScreenL)
        fun screenM(): NavDirections = ActionOnlyNavDirections(R.id.toScreenM)
        fun screenN(): NavDirections = ActionOnlyNavDirections(R.id.toScreenN)
        fun screenO(): NavDirections = ActionOnlyNavDirections(R.id.toScreenO)
        fun screenP(): NavDirections = ActionOnlyNavDirections(R.id.toScreenP)
        fun screenQ(): NavDirections = ActionOnlyNavDirections(R.id.toScreenQ)
        fun screenR(): NavDirections = ActionOnlyNavDirections(R.id.toScreenR)
        fun screenS(): NavDirections = ActionOnlyNavDirections(R.id.toScreenS)
        fun screenT(): NavDirections = ActionOnlyNavDirections(R.id.toScreenT)
        fun screenU(): NavDirections = ActionOnlyNavDirections(R.id.toScreenU)
        fun screenV(): NavDirections = ActionOnlyNavDirections(R.id.toScreenV)
        fun screenW(): NavDirections = ActionOnlyNavDirections(R.id.toScreenW)
        fun screenX(): NavDirections = ActionOnlyNavDirections(R.id.toScreenX)
        fun screenY(): NavDirections = ActionOnlyNavDirections(R.id.toScreenY)
        fun screenZ(): NavDirections = ActionOnlyNavDirections(R.id.toScreenZ)

        fun dialogA(): NavDirections = ActionOnlyNavDirections(R.id.toDialogA)
        fun dialogB(): NavDirections = ActionOnlyNavDirections(R.id.toDialogB)
        fun dialogC(): NavDirections = ActionOnlyNavDirections(R.id.toDialogC)
        /**
         * The default null lets the sandbox menu open the notifications screen without data; a
         * given value travels in the arguments bundle built below.
         */
        fun notificationDestination(notificationData: NotificationData? = null): NavDirections =
            ToSandboxNotificationsScreen(notificationData)

        fun dialogF(): NavDirections = ActionOnlyNavDirections(R.id.toDialogF)
        fun dialogG(): NavDirections = ActionOnlyNavDirections(R.id.toDialogG)
        fun dialogH(): NavDirections = ActionOnlyNavDirections(R.id.toDialogH)
        fun dialogI(): NavDirections = ActionOnlyNavDirections(R.id.toDialogI)
        fun dialogJ(): NavDirections = ActionOnlyNavDirections(R.id.toDialogJ)
        fun dialogK(): NavDirections = ActionOnlyNavDirections(R.id.toDialogK)
        fun dialogL(): NavDirections = ActionOnlyNavDirections(R.id.toDialogL)
        fun dialogM(): NavDirections = ActionOnlyNavDirections(R.id.toDialogM)
    }

    /**
     * Private, so callers only get it through notificationDestination; as a data class, two
     * instances holding equal data compare equal.
     */
    private data class ToSandboxNotificationsScreen(
        val notificationData: NotificationData? = null
    ) : NavDirections {
        override val actionId: Int = R.id.toSandboxNotificationsScreen

        /**
         * This is a getter, not a stored value, so each read builds a new Bundle from the current
         * notificationData.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // Checks at run time how NotificationData can be stored, trying Parcelable before
                // Serializable; if it is neither, the bundle stays empty. A null value is still
                // written under the key.
                if (Parcelable::class.java.isAssignableFrom(NotificationData::class.java)) {
                    putParcelable("notificationData", notificationData)
                } else if (Serializable::class.java.isAssignableFrom(NotificationData::class.java)) {
                    // The cast is needed because putSerializable takes a Serializable; the
                    // nullable cast lets null through.
                    putSerializable("notificationData", notificationData as Serializable?)
                }
            }
    }
}
