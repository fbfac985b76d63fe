/*
 * Shared view model for more-menu screens that confirms logout through a dialog and unregisters
 * the push token. It then passes the fetchAuthToken value to navigateToUrl and asks the owner to
 * finish the screen. isInProgress stays true for the whole logout, and subclasses supply menu
 * items and URL navigation.
 */
package app.moremenu2

import app.auth2.AuthService
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.dialogs.createFormDialogContentBuilder
import app.error.applyErrorContent
import app.network.PushTokenRegistrar
import app.observable.bindable
import app.result.Result
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import io.reactivex.Completable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await
import listadapter.DiffItem
import timber.log.Timber

abstract class BaseMoreMenuViewModel(
    private val authenticationManager: AuthService,
    protected val dialogManager: DialogManager,
    private val notificationTokenRegistrationManager: PushTokenRegistrar
) : BaseViewModel<BaseMoreMenuViewModel.ScreenFinisher>() {

    abstract fun navigateToUrl(url: String)

    /**
     * Bound through BR.inProgress so the layout sees each change; only this class and subclasses
     * may set it.
     */
    var isInProgress: Boolean by bindable(false, BR.inProgress)
        protected set

    abstract fun createMenuItems(): List<DiffItem>

    /**
     * Open so subclasses can supply the value that is passed to navigateToUrl after logout (empty
     * when the logout gave no URL).
     */
    protected open suspend fun fetchAuthToken(): String = authenticationManager.fetchToken().orEmpty()

    fun getMenuItems(): List<DiffItem> {
        return createMenuItems()
    }

    fun onLogOutClicked() {
        launchOnInactive {
            val showDialogAndWaitForResponse = dialogManager.showConfirmation(
                createFormDialogContentBuilder {
                    with(TextResource) {
                        setTitle(ofString(R.string.more_menu_logout_title))
                        setBody(ofString(R.string.more_menu_logout_body))
                        setConfirmButton(ofString(R.string.more_menu_logout_confirm_button_text))
                        setCancelButton(ofString(R.string.global_cancel))
                    }
                }
            )
            // Logout starts only when the confirmation returns true.
            if (showDialogAndWaitForResponse) performLogout()
        }
    }

    private fun performLogout() {
        isInProgress = true
        launchOnDestroy {
            // Cancellation is rethrown, any other failure becomes an error result
            val result: Result<String> = try {
                // createLogoutRequest swallows its errors, so a failure here can only come from
                // fetchAuthToken.
                createLogoutRequest().await()
                Result.success(fetchAuthToken())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
            if (result.isSuccess) {
                // On success the value is a non-null String, possibly empty, so the cast holds.
                navigateToUrl(result.getOrNull() as String)
                owner?.finishScreen()
            }
            // Success and failure exclude each other, so at most one branch runs, and the progress
            // flag is cleared either way.
            val exception = result.exceptionOrNull()
            if (exception != null) {
                Timber.e(exception)
                dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                    applyErrorContent(exception)
                })
            }
            isInProgress = false
        }
    }

    private fun createLogoutRequest(): Completable {
        // Unregistration is tried up to four times (one attempt plus three retries), and a final
        // error is swallowed so logout continues.
        return notificationTokenRegistrationManager.unregisterPushToken(true)
            .retry(3)
            .onErrorComplete()
    }

    /**
     * Implemented by the fragment; owner may be null, hence the safe call.
     */
    interface ScreenFinisher {
        fun finishScreen()
    }
}
