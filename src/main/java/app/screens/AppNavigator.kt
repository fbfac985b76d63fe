package app.screens

import app.navigation4.AppNavigator as ScreenDirectionsProvider
import app.navigation5.BaseNavigationViewModel

class AppNavigator(
    private val appDirectionsProvider: ScreenDirectionsProvider
) : BaseNavigationViewModel() {
    /**
     * The default destination is the payment screen given by appDirectionsProvider.
     */
    fun openDefault() {
        navigate(appDirectionsProvider.openPaymentDestination())
    }

    /** Leaves the web screen. */
    fun close() {
        shouldPopBackStack()
    }

    /** The system back button goes to the handler first; it tells whether it handled the press. */
    fun setBackHandler(handler: () -> Boolean) {
        registerBackPressedListener(handler)
    }
}
