/*
 * Asks the injected provider for its payment destination and hands it to the inherited navigate
 * call.
 */
package app.ecommerce

import app.navigation5.BaseNavigationViewModel

class AppNavigator(
    private val appDirectionsProvider: app.navigation4.AppNavigator,
) : BaseNavigationViewModel() {
    fun navigateToDirections() {
        navigate(appDirectionsProvider.openPaymentDestination())
    }
}
