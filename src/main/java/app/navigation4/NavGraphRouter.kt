package app.navigation4

import androidx.navigation.NavDirections
import app.navigation5.BaseNavigationViewModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The navigator of the app's main graph: directions sent here are followed by the dashboard's NavController
 * (queued while it is not there).
 */
@Singleton
class NavGraphRouter @Inject constructor(private val appNavigator: AppNavigator) : BaseNavigationViewModel() {

    fun navigateTo(directions: NavDirections) = navigate(directions)

    /** Opens the receipt list. */
    fun receiptsNavigator() = navigate(appNavigator.receiptListDirections())
}
