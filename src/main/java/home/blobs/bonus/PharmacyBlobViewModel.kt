/*
 * Shows a small pharmacy blob whenever the view model becomes active and sends a tap to the nearby
 * store screen. Neither method reads a feature flag or keeps state, so the blob is always set and
 * is rebuilt on each activation.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.transition.TransitionSettings
import app.blobs.BlobViewModel
import com.pelnoren.store.R
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource

class PharmacyBlobViewModel @Inject constructor(
    private val appDirectionsProvider: AppNavigator,
    private val navigator: NavGraphRouter
) : BlobViewModel() {

    private fun createPharmacyBlob(): Blob {
        return SystemBlob(
            priority = 2,
            size = Blob.Size.SMALL,
            type = BlobType.PHARMACY,
            color = ColorResource.of(R.color.indigo),
            title = TextResource.of(R.string.blob_pharmacy),
            analyticsTitle = "pharmacy"
        )
    }

    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        // The transition settings argument is ignored, and the destination is fixed.
        navigator.navigateTo(appDirectionsProvider.openNearbyStore())
    }

    override fun onActive() {
        super.onActive()
        setBlob(createPharmacyBlob())
    }
}
