/*
 * Extends the stock graph navigator so that entering a nested graph first informs that graph's
 * view model. For any graph other than the root, the view model from RxNavigator.findNavigator
 * gets the graph and the entry's arguments through setStartDestination, and then the base class
 * navigates as usual.
 */
package app.navigation5

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

@Navigator.Name("navigation")
class NavGraphNavigator(
    private val navigator: RxNavigator,
    navigatorProvider: NavigatorProvider
) : androidx.navigation.NavGraphNavigator(navigatorProvider) {

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Only the first entry is inspected, and it must be a NavGraph; an empty list throws here.
        val topLevelEntry = entries[0]
        val dest = topLevelEntry.destination as NavGraph
        if (dest.id != navigator.getRootDestinationId()) {
            val arguments = topLevelEntry.arguments
            val subNavigator = navigator.findNavigator(dest.id)
            timber.log.Timber.d("Navigating to %s with args: %s", subNavigator.className(), arguments)
            subNavigator.setStartDestination(dest, arguments)
        }
        // Runs after setStartDestination, so whatever that call changes on the graph is in place
        // before the base navigator handles the entries.
        super.navigate(entries, navOptions, navigatorExtras)
    }
}
