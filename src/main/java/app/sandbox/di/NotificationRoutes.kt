/*
 * Builds the start routes for the sandbox graph: the default route opens the main sandbox fragment
 * with no arguments, and the notification route opens the notifications fragment with the given
 * data packed into a bundle by SandboxNotificationsFragmentArgs.
 */
package app.sandbox.di

import app.navigation5.ExtendedNavDirectionsArgs
import com.ixtafen.core.notifications.data.NotificationData
import sandbox.notifications.SandboxNotificationsFragmentArgs

object NotificationRoutes {

    fun defaultRoute(): ExtendedNavDirectionsArgs {
        return ExtendedNavDirectionsArgs(startDestination = R.id.sandboxFragment)
    }

    fun notificationRoute(data: NotificationData): ExtendedNavDirectionsArgs {
        return ExtendedNavDirectionsArgs(
            args = SandboxNotificationsFragmentArgs(data).toBundle(),
            startDestination = R.id.sandboxNotificationsFragment
        )
    }
}
