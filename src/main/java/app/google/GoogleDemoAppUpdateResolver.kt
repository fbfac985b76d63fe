/*
 * Answers an update check by first requiring Google Play services through GoogleServicesChecker,
 * then showing a fixed forced or recommended dialog through DialogManager. The two dialog builders
 * differ only in title, and no update data is fetched. The returned Result only reports whether
 * the services check and the dialog call went through.
 */
package app.google

import javax.inject.Inject
import app.di.factories.AbstractUpdateChecker
import app.di.factories.UpdatePreferences
import app.dialogs.DialogManager
import app.dialogs.actionsDialog
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import java.util.concurrent.CancellationException

class GoogleDemoAppUpdateResolver @Inject constructor(
    private val dialogManager: DialogManager,
    private val googleServicesChecker: GoogleServicesChecker,
    preferences: UpdatePreferences
) : AbstractUpdateChecker(preferences) {

    override suspend fun checkForUpdate(isForced: Boolean): Result<Unit> {
        val availability = googleServicesChecker.checkAvailability()
        // A failed services check is passed on unchanged, so no dialog is shown in that case.
        if (!availability.isSuccess) {
            return Result.failure(availability.exceptionOrNull()!!)
        }
        return try {
            if (isForced) {
                showForceUpdateDialog()
            } else {
                showRecommendedUpdateDialog()
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    private suspend fun showForceUpdateDialog() {
        val contentBuilder = actionsDialog {
            with(TextResource) {
                title = "Force update".toText()
                body = "Google Demo app updater".toText()
                primaryButton = "OK".toText()
            }
        }
        dialogManager.showDialogAction(contentBuilder)
    }

    private suspend fun showRecommendedUpdateDialog() {
        val contentBuilder = actionsDialog {
            with(TextResource) {
                title = "Recommended update".toText()
                body = "Google Demo app updater".toText()
                primaryButton = "OK".toText()
            }
        }
        dialogManager.showDialogAction(contentBuilder)
    }
}
