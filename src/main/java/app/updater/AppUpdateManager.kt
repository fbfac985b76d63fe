/*
 * Decides whether and how the app asks the user to update, and passes that decision to the update
 * checker. requestUpdate first checks the feature flag and the update status. Only when an update
 * is available and the request is not forced does it call isUpdateAllowed, which fetches
 * minimum-version data from the web service and compares it against the time thresholds in its
 * prompts config. The time the recommended prompt was last shown is stored in the preferences, so
 * this state carries over between calls. Failures become Result failures, except cancellation,
 * which is rethrown.
 */
package app.updater

import javax.inject.Inject
import app.dialogs.DialogManager
import app.di.factories.UpdateChecker
import app.di.factories.UpdateChecker.UpdateStatus
import app.result.Result
import app.result.getOrThrow
import app.updater.AppUpdateManager.UpdateAllowance.ForceUpdateAllowed
import app.updater.AppUpdateManager.UpdateAllowance.NoUpdateAllowed
import app.updater.AppUpdateManager.UpdateAllowance.RecommendedUpdateAllowed
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.updater.AppUpdaterFeature
import java.util.concurrent.CancellationException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class AppUpdateManager @Inject constructor(
    private val dialogManager: DialogManager,
    private val preferences: UpdaterPreferences,
    private val resolver: UpdateChecker,
    private val versionsResolver: AppUpdateChecker,
    private val webService: AppUpdaterWebService,
    private val featureManager: FeatureProvider,
) {

    /**
     * Requests an update, which conditions are set by the [UpdateChecker].
     */
    suspend fun requestUpdate(isForced: Boolean = false): Result<Unit> {
        try {
            if (featureManager.isEnabled(AppUpdaterFeature)) {
                when (val updateStatus = resolver.getUpdateStatus()) {
                    is UpdateStatus.UpdateAvailable -> {
                        // A forced request skips the web-service fetch and every time threshold.
                        if (isForced) {
                            return resolver.checkForUpdate(isForced = true)
                        }
                        return when (isUpdateAllowed(updateStatus.availableSince)) {
                            ForceUpdateAllowed -> resolver.checkForUpdate(isForced = true)
                            RecommendedUpdateAllowed -> resolver.checkForUpdate(isForced = false)
                            // Having nothing to show counts as success, not as a failure.
                            NoUpdateAllowed -> Result.success(Unit)
                        }
                    }
                    else -> return Result.success(Unit)
                }
            } else {
                return Result.success(Unit)
            }
        } catch (ex: Throwable) {
            // Rethrowing CancellationException keeps coroutine cancellation working. An
            // AppException is returned unchanged, and any other throwable is wrapped in a
            // ResultException.
            when (ex) {
                is CancellationException -> throw ex
                is AppException -> return Result.failure(ex)
                else -> return Result.failure(ResultException(ex))
            }
        }
    }


    private suspend fun isUpdateAllowed(updateAvailableSince: Instant): UpdateAllowance {
        // getOrThrow turns a failed fetch into an exception, which the catch in requestUpdate
        // turns into a failed Result.
        val minVersion = webService
            .getMinVersion()
            .getOrThrow()

        val availableSince = updateAvailableSince

        // The checks run in order and the first match wins. An unsupported OS shows an info dialog
        // and blocks the update before any version or time check runs.
        return if (!minVersion.osVersionSupported) {
            dialogManager.showInfoDialog()
            NoUpdateAllowed
        } else if (versionsResolver.isUpdateAvailable(minVersion)) {
            ForceUpdateAllowed
        } else if (isForceUpdateDue(minVersion.promptsConfig, availableSince)) {
            ForceUpdateAllowed
        } else if (isRecommendedUpdateDue(minVersion.promptsConfig, availableSince)) {
            // When no prompt has been recorded, the epoch is used, so the reminder check treats
            // the prompt as shown long ago. For example, with a one-day interval, epoch plus one
            // day is in the past, so the first recommended prompt is allowed.
            if (preferences.recommendedPromptShownInstant == null) {
                preferences.recommendedPromptShownInstant = Instant.fromEpochMilliseconds(0)
            }

            if (isReminderDue(minVersion.promptsConfig, requireNotNull(preferences.recommendedPromptShownInstant))) {
                // Storing the current time restarts the reminder interval, so the next recommended
                // prompt waits a full recommendedPromptInterval.
                preferences.recommendedPromptShownInstant = Clock.System.now()
                RecommendedUpdateAllowed
            } else {
                NoUpdateAllowed
            }
        } else {
            NoUpdateAllowed
        }
    }

    /**
     * Result of isUpdateAllowed, which requestUpdate maps to a forced check, a normal check, or
     * plain success.
     */
    sealed interface UpdateAllowance {
        // Force variant is allowed, and must be shown now.
        data object ForceUpdateAllowed: UpdateAllowance
        // Recommended variant is allowed, and will be prompted.
        data object RecommendedUpdateAllowed: UpdateAllowance
        // No update is allowed
        data object NoUpdateAllowed: UpdateAllowance
    }
}
