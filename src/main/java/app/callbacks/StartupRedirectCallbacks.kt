/*
 * On contact-us startup, navigates to the root destination in any build that is not a production
 * release; in a production release it does nothing.
 */
package app.callbacks

import app.config.AppConfig
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import contactus.ContactUsStartup

internal class StartupRedirectCallbacks(
    private val appNavigator: NavGraphRouter,
    private val appDirectionsProvider: AppNavigator,
) : ContactUsStartup {
    override fun onStart() {
        if (!AppConfig.isProductionRelease) {
            appNavigator.navigateTo(appDirectionsProvider.openRootDestination())
        }
    }
}
