/*
 * Confirms that Google Play services can be used, letting the user try to fix a resolvable problem
 * first. checkAvailability calls isAvailable, which runs checkPlayServices with the error dialog
 * enabled. If that check fails, isAvailable waits on the current activity's result and, when that
 * result carries code 0, checks once more without a dialog. The activity is read from
 * ActivityTracker at each use, and cancelling the error dialog cancels that pending result so the
 * wait ends.
 */
package app.google

import javax.inject.Inject
import timber.log.Timber as a_2
import android.content.Context
import android.content.DialogInterface
import app.di.factories.isHuaweiDevice
import app.dialogs.ActivityTracker
import app.result.Result
import app.result.getOrThrow
import app.screen.BaseActivityResultHost
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixtafen.core.arch.exception.NoActiveActivityException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.services.google.GoogleServicesNotAvailableException
import java.util.concurrent.CancellationException

class GoogleServicesChecker @Inject constructor(
    private val context: Context,
    private val activityEngine: ActivityTracker
) {
    suspend fun checkAvailability(): Result<Unit> {
        try {
            val availability = isAvailable()
            if (!availability.isSuccess) {
                return Result.failure(availability.exceptionOrNull()!!)
            }
            return try {
                // A false result is turned into GoogleServicesNotAvailableException, which the
                // catch branches below turn into a failed Result.
                if (!availability.getOrThrow()) {
                    throw GoogleServicesNotAvailableException()
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        } catch (e: CancellationException) {
            activityEngine.currentActivity?.cancelActivityResult()
            throw e
        }
    }

    private suspend fun isAvailable(): Result<Boolean> {
        return try {
            var isAvailable = checkPlayServices(errorDialog = true)
            if (!isAvailable) {
                // If the first check fails and no activity is current, the result is a
                // NoActiveActivityException failure, since there is nothing to await.
                val activity = activityEngine.currentActivity ?: throw NoActiveActivityException()
                val result = activity.awaitActivityResult()
                // Only a result code of 0 under "key_args_result_code" triggers the second check;
                // any other code counts as unavailable without checking again.
                isAvailable = if (result.getInt("key_args_result_code") == 0) {
                    checkPlayServices(errorDialog = false)
                } else {
                    false
                }
            }
            Result.success(isAvailable)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    private fun checkPlayServices(errorDialog: Boolean): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = try {
            googleAPI.isGooglePlayServicesAvailable(context)
        } catch (ex: IllegalStateException) {
            a_2.e(ex, "Google Play Services declared version mismatch")
            Logger.logServicesMismatch(ex)
            return false
        }
        // The dialog is shown only when asked for, when isHuaweiDevice is false, when the code is
        // user-resolvable and when an activity is current.
        if (errorDialog && !isHuaweiDevice) {
            val activity = activityEngine.currentActivity
            if (googleAPI.isUserResolvableError(result) && activity != null) {
                googleAPI.showErrorDialogFragment(
                    activity,
                    result,
                    ERROR_DIALOG_REQUEST_CODE,
                    DialogInterface.OnCancelListener { dismissErrorDialog(activity, it) }
                )
            }
        }
        if (result != ConnectionResult.SUCCESS && !isHuaweiDevice) {
            a_2.w("Google Play Services unavailable: %s", result)
            Logger.logServicesUnavailable(result)
        }
        return result == ConnectionResult.SUCCESS
    }

    private fun dismissErrorDialog(activity: BaseActivityResultHost, di: DialogInterface) {
        activity.cancelActivityResult()
    }

    companion object {
        private const val ERROR_DIALOG_REQUEST_CODE = 286
    }
}
