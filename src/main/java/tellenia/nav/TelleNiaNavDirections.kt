/*
 * Builds the navigation arguments for the two TelleNia destinations, each pairing a start graph
 * with a bundle of fragment arguments.
 */
package tellenia.nav

import app.navigation5.ExtendedNavDirectionsArgs
import app.telleNia.TelleNiaByChainOverviewFragmentArgs
import app.transition.TransitionSettings
import com.ixtafen.core.ui.SystemUiAppearance
import tellenia.details.WeldeTorDetailsFragmentArgs
import tellenia.ui.ViewIdResources

object TelleNiaNavDirections {
    /**
     * Whatever id the caller passes, an empty one included, goes into the bundle unchecked.
     */
    fun detailsDirections(weldeTorId: String): ExtendedNavDirectionsArgs {
        return ExtendedNavDirectionsArgs(
            startDestination = ViewIdResources.weldeTorDetailsGraph,
            args = WeldeTorDetailsFragmentArgs(weldeTorId).toBundle(),
        )
    }

    /**
     * transitionSettings has no default, so every caller must choose, even if only to pass null.
     * Appearance falls back to Regular.
     */
    fun overviewDirections(
        appearance: SystemUiAppearance = SystemUiAppearance.Regular,
        transitionSettings: TransitionSettings?,
    ): ExtendedNavDirectionsArgs {
        // Only the overview sets transitionSettings; detailsDirections leaves it to the
        // constructor's default.
        return ExtendedNavDirectionsArgs(
            startDestination = ViewIdResources.telleNiaOverviewGraph,
            transitionSettings = transitionSettings,
            args = TelleNiaByChainOverviewFragmentArgs(appearance).toBundle(),
        )
    }
}
