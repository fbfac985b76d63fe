/*
 * Shows a medium offers blob on every activation with no feature check, and tapping it navigates
 * to the home graph. The blob is rebuilt each time onActive runs, with priority 15 and the flyers
 * module's rose colour.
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
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import flyers.R as FlyersR

class OffersBlobViewModel @Inject constructor(
    private val appNavigator: NavGraphRouter,
    private val appDirectionsProvider: AppNavigator,
    private val featureManager: FeatureProvider
) : BlobViewModel() {

    private fun createOffersBlob(): Blob {
        return SystemBlob(
            priority = 15,
            size = Blob.Size.MEDIUM,
            type = BlobType.FLYERS,
            color = ColorResource.of(FlyersR.color.rose),
            title = TextResource.of(R.string.blob_offers),
            analyticsTitle = "offers"
        )
    }

    /**
     * The transition settings are not read, so every tap leads to the same destination.
     */
    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        appNavigator.navigateTo(appDirectionsProvider.openHomeGraph())
    }

    override fun onActive() {
        super.onActive()
        setBlob(createOffersBlob())
    }
}
