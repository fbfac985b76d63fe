/*
 * Singleton navigation view model that passes detail openings and back presses on to the base
 * class navigation calls.
 */
package tellenia.nav

import javax.inject.Inject
import javax.inject.Singleton
import app.navigation5.BaseNavigationViewModel
import tellenia.ui.WeldeTorDetailsDestination

@Singleton
class TelleNiaViewModel @Inject constructor() : BaseNavigationViewModel() {
    fun openWeldeTor(weldeTorId: String) {
        navigate(WeldeTorDetailsDestination.toWeldeTorDetailsScreen(weldeTorId))
    }

    fun navigateBack() {
        shouldPopBackStack()
    }
}
