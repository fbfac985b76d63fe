/*
 * Checks for, requests and installs Google Play in-app updates through one lazily created
 * AppUpdateManager. getUpdateStatus reads the update info and keeps a stored instant in
 * preferences, which is cleared once no update is reported. checkForUpdate first confirms Google
 * services, then collects requestUpdateFlow on the io dispatcher. For an available update it
 * starts an immediate or flexible flow on the current activity and waits for that activity's
 * result. Failures come back as a Result, and only cancellation is rethrown. Downloading is handed
 * to DownloadRecommendedAppUpdateWorker, and install completes an update only once it is
 * downloaded.
 */
package com.ixtafen.services.google

import javax.inject.Inject
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import app.di.factories.AppUpdatePreferences
import app.di.factories.UpdateChecker
import app.dialogs.ActivityTracker
import app.google.GoogleServicesChecker
import app.google.appUpdateTypeName
import app.google.await
import app.google.isUpdateAvailable
import app.google.logUpdateCheckFailure
import app.google.logUpdateInfo
import app.google.logUpdateRequestFailure
import app.result.Result
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.ixtafen.core.arch.exception.NoActiveActivityException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.services.google.worker.DownloadRecommendedAppUpdateWorker
import coroutines.DispatcherProvider
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

class GoogleAppUpdateResolver @Inject constructor(
    private val activityEngine: ActivityTracker,
    private val appDispatchers: DispatcherProvider,
    private val context: Context,
    private val googleServicesChecker: GoogleServicesChecker,
    private val preferences: AppUpdatePreferences,
) : UpdateChecker, AppUpdateResolver {

    /**
     * Built on first access and then shared by every method here; updates() hands out this same
     * instance.
     */
    val appUpdateManager: AppUpdateManager by lazy { createAppUpdateManager() }

    private fun createAppUpdateManager(): AppUpdateManager = AppUpdateManagerFactory.create(context)

    override fun updates(): AppUpdateManager = appUpdateManager

    override suspend fun install() = installRecommendedUpdate()

    override suspend fun getUpdateStatus(): UpdateChecker.UpdateStatus {
        val updateInfo = try {
            appUpdateInfo()
        } catch (cee: CancellationException) {
            throw cee
        } catch (t: Throwable) {
            // If update info cannot be obtained, return NoUpdate
            Logger.logUpdateCheckFailure(t)
            return UpdateChecker.UpdateStatus.NoUpdate
        }

        return try {
            if (!updateInfo.isUpdateAvailable()) {
                // Clearing the stored instant means a later update gets a fresh deadline instead
                // of reusing an old one.
                preferences.setAppUpdateAvailableSince(null)
                return UpdateChecker.UpdateStatus.NoUpdate
            }

            // The stored instant is reused on later checks, so the deadline does not move forward
            // on each call.
            preferences.appUpdateAvailableSince?.let {
                // Update is available and availableSince has been set
                UpdateChecker.UpdateStatus.UpdateAvailable(it)
            } ?: run {
                // Update is available, but availableSince has not yet been set
                val until = Clock.System.now() +
                        (updateInfo.clientVersionStalenessDays()?.let { 1L + it } ?: 1L).days
                preferences.setAppUpdateAvailableSince(until)
                UpdateChecker.UpdateStatus.UpdateAvailable(until)
            }
        } catch (cee: CancellationException) {
            throw cee
        } catch (t: Throwable) {
            Logger.logUpdateCheckFailure(t)
            return UpdateChecker.UpdateStatus.NoUpdate
        }
    }

    override suspend fun checkForUpdate(isForced: Boolean): Result<Unit> {
        val servicesAvailability = googleServicesChecker.checkAvailability()
        if (!servicesAvailability.isSuccess) {
            // A failed services check is returned unchanged; the non-null assertion relies on a
            // failed Result carrying its exception.
            return Result.failure(servicesAvailability.exceptionOrNull()!!)
        }
        runCatching {
            withContext(appDispatchers.io) {
                // Flow.catch only sees upstream errors, which become UpdateNotAvailableException.
                // Exceptions thrown from the collect block, including those from
                // onUpdateAvailable, pass through unwrapped to runCatching.
                appUpdateManager.requestUpdateFlow()
                    .catch { throw GoogleAppUpdaterException.UpdateNotAvailableException(it) }
                    .collect {
                        // Any result other than Available or NotAvailable, such as an update
                        // already in progress or downloaded, enqueues the download worker.
                        when (it) {
                            is AppUpdateResult.Available -> onUpdateAvailable(it, isForced)

                            is AppUpdateResult.NotAvailable -> rejectNoUpdate()

                            else -> DownloadRecommendedAppUpdateWorker.enqueue(context)
                        }
                    }
            }
        }.onFailure {
            // AppException failures are returned as they are, and every other failure is wrapped
            // in ResultException.
            if (it is CancellationException) throw it
            return Result.failure(
                when (it) {
                    is AppException -> it
                    else -> ResultException(it)
                },
            )
        }
        return Result.success(Unit)
    }

    private fun rejectNoUpdate() {
        Logger.logUpdateInfo("Requested app update, but there is no available update")
        // Thrown inside collect, this ends the flow, and checkForUpdate returns it as a failure.
        throw GoogleAppUpdaterException.UpdateNotAvailableException()
    }

    private suspend fun onUpdateAvailable(
        result: AppUpdateResult.Available,
        isForced: Boolean,
    ) {
        val activity = activityEngine.currentActivity ?: throw NoActiveActivityException()
        // && binds tighter than ||, so an update the developer triggered that is already in
        // progress resumes as IMMEDIATE even when not forced. A forced request where only FLEXIBLE
        // is allowed falls through to the failure branch. Both flows use request code 0.
        val updateType =
            if (isForced && result.updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ||
                result.updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                result.startImmediateUpdate(activity, 0)
                AppUpdateType.IMMEDIATE
            } else if (!isForced && result.updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                result.startFlexibleUpdate(activity, 0)
                AppUpdateType.FLEXIBLE
            } else {
                Logger.logUpdateRequestFailure(
                    "Requested app update, but there is no available update",
                    GoogleAppUpdaterException.UpdateNotAvailableException(),
                )
                throw GoogleAppUpdaterException.UpdateNotAvailableException()
            }

        // Suspends until the activity delivers its result bundle. Result codes not matched below
        // are ignored.
        val resultCode = activity.awaitActivityResult().getInt("key_args_result_code")
        when (resultCode) {
            RESULT_OK -> {
                // Update accepted
                DownloadRecommendedAppUpdateWorker.enqueue(context)
            }

            RESULT_CANCELED -> {
                // User denied the update
                Logger.logUpdateInfo("User denied ${appUpdateTypeName(updateType)} update")
                if (isForced) {
                    // Declining a forced update closes the task and ends the process.
                    activity.finishAndRemoveTask()
                    exitProcess(0)
                }
            }

            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                // Update flow failed
                Logger.logUpdateInfo("Failed to request ${appUpdateTypeName(updateType)} update")
                // The -2 passed along matches the value of the in-app update failure code matched
                // here.
                throw GoogleAppUpdaterException.FailedToUpdateException(updateType, -2)
            }
        }
    }

    internal suspend fun installRecommendedUpdate() {
        val updateInfo = appUpdateInfo()
        // Only an update in the DOWNLOADED install state can be completed; any other state is
        // rejected before completeUpdate is called.
        if (updateInfo.installStatus() != InstallStatus.DOWNLOADED) {
            throw GoogleAppUpdaterException.UpdateNotDownloadedException()
        }

        runCatching { appUpdateManager.completeUpdate().await() }.onFailure {
            // Cancellation is rethrown as is, and any other failure to complete is wrapped as
            // FailedToInstallUpdateException.
            if (it is CancellationException) throw it
            throw GoogleAppUpdaterException.FailedToInstallUpdateException(it)
        }
    }

    /**
     * Runs on the io dispatcher. Any failure other than cancellation becomes
     * UpdateNotAvailableException, which getUpdateStatus turns into NoUpdate.
     */
    private suspend fun appUpdateInfo(): AppUpdateInfo = withContext(appDispatchers.io) {
        try {
            appUpdateManager.appUpdateInfo.await()
        } catch (cee: CancellationException) {
            throw cee
        } catch (t: Throwable) {
            throw GoogleAppUpdaterException.UpdateNotAvailableException(t)
        }
    }
}
