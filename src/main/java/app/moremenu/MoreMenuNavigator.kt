/*
 * Sends account settings to the profile settings direction and preferences to the map destination,
 * passing each to the inherited navigate.
 */
package app.moremenu

import app.navigation4.AppNavigator
import app.navigation5.BaseNavigationViewModel

class MoreMenuNavigator(
    private val appDirectionsProvider: AppNavigator,
) : BaseNavigationViewModel() {

    fun navigateToAccountSettings() {
        navigate(appDirectionsProvider.openProfileSettings())
    }

    fun navigateToPreferences() {
        navigate(appDirectionsProvider.openMapDestination())
    }
}
