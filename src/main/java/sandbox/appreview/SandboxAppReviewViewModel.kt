/*
 * Shows the app-review feature metadata and the stored last-prompt and scheduled times as display
 * text, and lets the user trigger or schedule a review prompt through AppReviewSource. The time
 * getters read the preferences again on every access, so after an action, notifyChange makes the
 * bound view pick up new values. Failures and scheduling outcomes are reported through the
 * snackbar.
 */
package sandbox.appreview

import app.di.factories.AppReviewPreferences
import app.dialogs.overlayStyle
import app.ext.toLocalDateTime
import app.review.AppReviewSource
import app.ui.ColorRes
import kotlinx.coroutines.flow.first as y
import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.services.AppReviewFeature
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource

internal class SandboxAppReviewViewModel @javax.inject.Inject constructor(
    private val appReviewManager: AppReviewSource,
    private val featureManager: FeatureProvider,
    private val snackbarManager: SnackbarManager,
    private val preferences: AppReviewPreferences
) : BaseViewModel<Any>() {

    /**
     * Reports a failed prompt by putting the exception's errorName on an error-coloured snackbar,
     * shown from launchOnInactive.
     */
    private fun showPromptError(e: AppException) {
        launchOnInactive {
            snackbarManager.showContent(overlayStyle {
                title = TextResource.fromString("Failed with exception: ${e.errorName}")
                backgroundColor = ColorResource.fromRes(ColorRes.error)
            })
        }
    }

    val appReviewFeatureState: String
        get() = featureManager.getMetadata(AppReviewFeature).toString()

    /**
     * An epoch value of zero or below counts as never prompted and yields the placeholder text.
     * Otherwise the instant is converted to a local date-time and formatted in the long date-time
     * style.
     */
    val lastPromptTime: TextResource
        get() = preferences.appReviewPromptedAt
            .takeIf { it.toEpochMilliseconds() > 0L }
            ?.toLocalDateTime()
            ?.let { DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, it) }
            ?: TextResource.fromString("-- NEVER --")

    /**
     * Follows the same rule as lastPromptTime: a non-positive epoch means nothing is scheduled.
     */
    val scheduledPromptTime: TextResource
        get() = preferences.appReviewScheduledAt
            .takeIf { it.toEpochMilliseconds() > 0L }
            ?.toLocalDateTime()
            ?.let { DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, it) }
            ?: TextResource.fromString("-- NOT SCHEDULED--")

    /**
     * Waits for the first value of the prompt flow. On success the displayed times are refreshed;
     * on failure the error snackbar is shown.
     */
    fun promptAppReview() {
        launchOnDestroy {
            appReviewManager.promptAppReview().y()
                .onSuccess { notifyChange() }
                .onFailure { showPromptError(it) }
        }
    }

    /**
     * The snackbar reports whether the prompt got scheduled. notifyChange refreshes the displayed times
     * before the snackbar is shown.
     */
    fun scheduleAppReview() {
        // Scheduling returns a Boolean synchronously, so its outcome is fixed before the snackbar
        // coroutine picks the text and colour.
        val isSuccess = appReviewManager.scheduleAppReview()
        notifyChange()

        launchOnInactive {
            val (text, colorId) = when {
                isSuccess -> "Scheduled" to ColorRes.success
                else -> "Not scheduled" to ColorRes.error
            }

            snackbarManager.showContent(overlayStyle {
                title = TextResource.fromString(text)
                backgroundColor = ColorResource.fromRes(colorId)
            })
        }
    }
}
