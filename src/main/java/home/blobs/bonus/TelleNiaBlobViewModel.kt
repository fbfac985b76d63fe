/*
 * Shows a small stamp-card blob whose text summarizes how many WeldeTor items are active, and
 * opens the TelleNia screen on tap. If the TelleNia feature is enabled on activation, it collects
 * the use-case stream, passes each successful list to updateStampCount, and clears the blob on
 * errors. If the feature is disabled, the blob is cleared and nothing is collected.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.result.getOrThrow
import app.logging.Logger
import app.navigation3.PluralIds
import app.navigation3.StringIds
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.weldetor.WeldeTor
import app.transition.TransitionSettings
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BlobDimens
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource.ColorResourceFactory.ofColor
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResource.Companion.ofPlurals
import com.ixtafen.core.resources.TextResource.Companion.ofString
import com.ixtafen.core.resources.TextResource.Companion.ofText
import com.ixtafen.tellenia.domain.TelleNiaFeature
import core.result.loading.dropLoadingResults
import app.blobs.BlobViewModel
import kotlinx.coroutines.flow.onEach
import tellenia.ui.WeldeTorColors
import tellenia.usecase.ObserveTelleNiaUseCase

class TelleNiaBlobViewModel @Inject constructor(
    private val appDirectionsProvider: AppNavigator,
    private val featureManager: FeatureProvider,
    private val navigator: NavGraphRouter,
    private val observeTelleNiaUseCase: ObserveTelleNiaUseCase,
) : BlobViewModel() {

    /**
     * Updated on every list, and read only by the case selection in updateStampCount.
     */
    private var hasProgress = false

    /**
     * Picks the blob text from the active and total counts: 0 items clears the blob, 3 of 3 active
     * gives the title "3", 1 of 3 gives "1/3", and 0 of 3 gives no title with the empty-state
     * string; the all-active case is checked before hasProgress because a full set also has
     * progress.
     */
    private fun updateStampCount(items: List<WeldeTor>) {
        val completedCount = items.count { it.isActive }
        val totalCount = items.size

        hasProgress = completedCount > 0

        when {
            totalCount == 0 -> resetBlobState()
            // Here the plural text receives only the count, with no separate format argument.
            completedCount == totalCount -> showWeldeTor(
                title = ofText("$completedCount"),
                subTitle = ofPlurals(PluralIds.telleNia, completedCount)
            )

            hasProgress -> showWeldeTor(
                title = ofText("$completedCount/$totalCount"),
                subTitle = ofPlurals(PluralIds.telleNia, completedCount)
            )

            else -> showWeldeTor(
                title = null,
                subTitle = ofString(StringIds.telleNiaEmpty)
            )
        }
    }

    private fun observeTelleNia() = observeTelleNiaUseCase(true)
        .dropLoadingResults()
        .onEach { result ->
            if (result.isSuccess) {
                updateStampCount(result.getOrThrow())
            }
        }
        .onEach { result ->
            val exc = result.exceptionOrNull()
            // A failure clears the blob, so an older summary does not stay visible.
            if (exc != null) {
                Logger.w(exc, "Failed to get stamp cards")
                resetBlobState()
            }
        }
        .disposeOnInactive()

    /**
     * The title is nullable so the no-progress case can show the subtitle alone.
     */
    private fun showWeldeTor(title: TextResource?, subTitle: TextResource) = setBlob(
        SystemBlob(
            size = Blob.Size.SMALL,
            type = BlobType.STAMP_CARDS,
            priority = 6,
            color = ofColor(WeldeTorColors.primary),
            title = title,
            subtitle = subTitle,
            subTitleTextAppearance = BlobDimens.subtitleAppearance,
            analyticsTitle = "stamp_cards"
        )
    )

    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        navigator.navigateTo(appDirectionsProvider.openTelleNia(transitionSettings))
    }

    override fun onActive() {
        super.onActive()
        // The stream is collected only when the feature is on.
        if (featureManager.isEnabled(TelleNiaFeature)) {
            observeTelleNia()
        } else {
            resetBlobState()
        }
    }
}
