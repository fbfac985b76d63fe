/*
 * Shows a small feedback blob on the home screen while the Qualtrics feedback feature is enabled,
 * and clears it otherwise. Tapping the blob fetches an intercept ID and asks the Qualtrics SDK to
 * evaluate it. The survey is displayed over the current activity only when targeting passes. A
 * failed targeting result or a failed ID fetch is logged and shown to the user as an error dialog
 * through the dialog manager.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.dialogs.ActivityTracker
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.transition.TransitionSettings
import app.blobs.BlobViewModel
import com.pelnoren.store.QualtricsFeedbackFeature
import com.pelnoren.store.R
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.TargetingResult
import feedback.FeedbackInterceptIdFetcher
import logging.Logger

class FeedbackBlobViewModel @Inject constructor(
    private val activityEngine: ActivityTracker,
    private val dialogManager: DialogManager,
    private val featureManager: FeatureProvider,
    private val getFeedbackInterceptIDUseCase: FeedbackInterceptIdFetcher,
) : BlobViewModel() {

    private fun createFeedbackBlob(): Blob = SystemBlob(
        priority = 9,
        size = Blob.Size.SMALL,
        type = BlobType.FEEDBACK,
        color = ColorResource.of(R.color.blue),
        title = TextResource.of(R.string.blob_feedback),
        analyticsTitle = "feedback"
    )

    /**
     * Runs inside the Qualtrics evaluation callback. If targeting passes but no activity is
     * current, the intercept is dropped with no log and no dialog.
     */
    private fun displayInterceptIfPassed(interceptID: String, targetingResult: TargetingResult) {
        if (targetingResult.passed()) {
            activityEngine.getCurrentActivity()?.let { activity ->
                Qualtrics.instance().displayIntercept(activity, interceptID)
            }
        } else {
            // Builds the log label in order of precedence: a missing status gives "Undefined", and
            // otherwise an attached error's message wins over the status name.
            val status = if (targetingResult.targetingResultStatus == null) {
                "Undefined"
            } else {
                if (targetingResult.error == null) {
                    targetingResult.targetingResultStatus.toString()
                } else {
                    targetingResult.error.message
                }
            }

            Logger.debug("Error when display Qualtrics $status")

            // showNotFoundDialog suspends, so it has to be launched in the view model's scope
            // rather than called directly from the plain callback.
            launchInScope { showNotFoundDialog(interceptID) }
        }
    }

    /**
     * The intercept ID goes into the exception text, so ID "abc" yields "Feedback abc not found".
     */
    private suspend fun showNotFoundDialog(notFoundMessage: String) {
        dialogManager.showSimpleDialog(
            createAlertDialogContentBuilder {
                applyErrorContent(
                    DataNotFoundException("Feedback $notFoundMessage not found")
                )
            }
        )
    }

    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        launchInScope {
            val interceptIdResult = getFeedbackInterceptIDUseCase.fetchInterceptId()
            // Success and failure are checked independently below, but a Result holds exactly one
            // of them, so only one branch runs per tap.
            if (interceptIdResult.isSuccess) {
                // isSuccess was checked, so getOrNull returns the fetched value here. The
                // evaluation outcome arrives later through the callback, not inline.
                val interceptID = interceptIdResult.getOrNull() as String
                val qualtrics: Qualtrics = Qualtrics.instance()
                qualtrics.evaluateIntercept(interceptID) { targetingResult ->
                    displayInterceptIfPassed(
                        interceptID,
                        targetingResult
                    )
                }
            }

            val appException = interceptIdResult.exceptionOrNull()
            if (appException != null) {
                Logger.error(
                    appException,
                    "Error while getting InterceptID config"
                )
                dialogManager.showSimpleDialog(
                    createAlertDialogContentBuilder {
                        applyErrorContent(appException)
                    }
                )
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // The flag is read on every activation, so toggling the feature takes effect the next time
        // the blob becomes active.
        if (featureManager.isEnabled(QualtricsFeedbackFeature)) {
            setBlob(createFeedbackBlob())
        } else {
            resetBlobState()
        }
    }
}
