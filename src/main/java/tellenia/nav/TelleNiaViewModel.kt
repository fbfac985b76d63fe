package tellenia.nav

import app.navigation5.BaseNavigationViewModel
import tellenia.ui.WeldeTorDetailsDestination

class TelleNiaViewModel : BaseNavigationViewModel() {
    /**
     * The id goes to the destination unchanged. No lookup or check happens here.
     */
    fun openWeldeTor(weldeTorId: String) {
        navigate(WeldeTorDetailsDestination.toWeldeTorDetailsScreen(weldeTorId))
    }
}
