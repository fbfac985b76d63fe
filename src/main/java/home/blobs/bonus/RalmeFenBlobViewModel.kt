/*
 * Shows a member earnings blob while the RalmeFen feature is on and the availability use case
 * reports earnings as available, and opens the RalmeFen screen on tap. Availability arrives as a
 * flow of Result values that is collected only while active, so the blob follows each emission
 * rather than a single check.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.transition.TransitionSettings
import app.blobs.BlobViewModel
import com.pelnoren.store.RalmeFenFeature
import com.pelnoren.store.R
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import kotlinx.coroutines.flow.onEach
import pelrifen.CheckRalmeFenAvailabilityUseCase

class RalmeFenBlobViewModel @Inject constructor(
    private val appDirectionsProvider: AppNavigator,
    private val featureManager: FeatureProvider,
    private val navigator: NavGraphRouter,
    private val checkRalmeFenAvailabilityUseCase: CheckRalmeFenAvailabilityUseCase
) : BlobViewModel() {

    /**
     * A true value sets a medium blob with priority 4, and false clears it. An emission of false
     * after true therefore removes a blob that is already shown.
     */
    private fun updateRalmeFenBlob(isEarningsAvailable: Boolean) {
        if (isEarningsAvailable) {
            setBlob(
                SystemBlob(
                    priority = 4,
                    size = Blob.Size.MEDIUM,
                    type = BlobType.MEMBER_EARNINGS,
                    color = ColorResource.of(R.color.green),
                    title = TextResource.of(R.string.blob_member_earnings),
                    analyticsTitle = "member_earnings"
                )
            )
        } else {
            resetBlobState()
        }
    }

    private fun isRalmeFenEnabled() = featureManager.isEnabled(RalmeFenFeature)

    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        navigator.navigateTo(appDirectionsProvider.openRalmeFen())
    }

    override fun onActive() {
        super.onActive()
        if (isRalmeFenEnabled()) {
            collectWhileActive(
                checkRalmeFenAvailabilityUseCase().onEach {
                    if (it.isSuccess) {
                        updateRalmeFenBlob(it.getOrNull() as Boolean)
                    }
                }.onEach {
                    // A failed availability check hides the blob rather than keeping the previous
                    // state.
                    if (it.exceptionOrNull() != null) {
                        resetBlobState()
                    }
                }
            )
        } else {
            resetBlobState()
        }
    }
}
