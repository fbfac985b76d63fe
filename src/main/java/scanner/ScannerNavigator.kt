/*
 * Scanner navigation view model whose one action sends the user to the sandbox destination
 * supplied by the injected AppNavigator.
 */
package scanner

import app.navigation4.AppNavigator
import app.navigation5.BaseNavigationViewModel

class ScannerNavigator(
    private val appDirectionsProvider: AppNavigator,
) : BaseNavigationViewModel() {
    fun openDirections() {
        navigate(
            appDirectionsProvider.openSandboxDestination(),
        )
    }
}
