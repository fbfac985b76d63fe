/*
 * Runs the splash screen's login flow. When the view expands, it resets the remote config
 * repository and starts watching the logged-in state. Once features report ready, it opens a
 * deep-link destination for a logged-in user. Callers set the login source, notification data,
 * authorization callback and pending-login flag beforehand, and completeLogin and onExpand read
 * them later. The login coroutine and the auth-state flow both write the bindable progress and
 * authentication flags.
 */
package app.splash

import app.config.AppConfig
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.navigation3.logSyncError
import app.navigation4.AppNavigator
import app.notifications.logNotification
import app.observable.bindable
import app.observable.bindableList
import app.webservice.ServiceDebugApi
import auth.AuthenticationManagerImpl
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.notifications.data.NotificationData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import splash.login.di.GetCalgaryLoginWebRequestConfigUseCase
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val authenticationManager: AuthenticationManagerImpl,
    private val dialogManager: DialogManager,
    private val directionsProvider: AppNavigator,
    private val featureManager: FeatureProvider,
    private val getCalgaryLoginWebRequestConfigUseCase: GetCalgaryLoginWebRequestConfigUseCase,
    private val navigator: Navigator,
    private val remoteConfigRepository: ServiceDebugApi
) : BaseViewModel<Any>() {
    // State properties
    var isInProgress by bindable(false, 161)
        private set
    var isAuthenticated by bindableList(false, intArrayOf(271, 268))
        private set
    /**
     * Only true starts a login in onExpand; null and false both skip it.
     */
    private var pendingLogin: Boolean? = null
    private var loginSource: String? = null
    private var onAuthorized: (() -> Unit)? = null
    private var notificationData: NotificationData? = null

    private fun completeLogin(isLoggedIn: Boolean) {
        // A logged-out emission does nothing here: no logging, no navigation, no callback.
        if (!isLoggedIn) return
        notificationData?.also { data ->
            Logger.logNotification(data)
        }
        // The source and notification data may both be null; the navigator builds the direction
        // from whatever is set.
        val direction = directionsProvider.openDeepLink(
            source = loginSource, notificationData = notificationData
        )
        navigator.navigateTo(direction)
        onAuthorized?.invoke()
    }

    // Action methods
    private fun loginUser() {
        launchOnInactive {
            isInProgress = true
            // Clears progress when the coroutine ends, whether login succeeds, fails or is
            // cancelled.
            kotlin.coroutines.coroutineContext.job.invokeOnCompletion {
                isInProgress = false
            }
            val result = authenticationManager.loginUser(autoShowKeyboard = false)
            // Only network failures show a dialog; any other failure is dropped silently.
            result.onFailure { error ->
                if (error is NetworkException) {
                    val content = createAlertDialogContentBuilder {
                        applyErrorContent(error)
                    }
                    dialogManager.showSimpleDialog(content)
                }
            }
        }
    }

    override fun onExpand() {
        super.onExpand()
        remoteConfigRepository.reset()
        subscribeToAuthState()
        // The flag is cleared before logging in, so a later onExpand does not start the login
        // again.
        if (pendingLogin == true) {
            pendingLogin = false
            loginUser()
        }
    }

    // Navigation
    fun openNextScreen() = navigator.openNextDestination()

    fun onLoginClick() {
        launchOnInactive {
            val result = getCalgaryLoginWebRequestConfigUseCase()
            result.onSuccess { settings ->
                navigator.showLoginSettings(settings)
            }
            // Unlike loginUser, every failure here shows an error dialog.
            result.onFailure { error ->
                val content = createAlertDialogContentBuilder {
                    applyErrorContent(error)
                }
                dialogManager.showSimpleDialog(content)
            }
        }
    }

    /**
     * In production this is always false, even for an unauthenticated user.
     */
    fun canContinueWithoutLogin(): Boolean = AppConfig.isNotProduction && !isAuthenticated
    fun isNotAuthenticated() = !isAuthenticated

    // Setters
    fun setLoginSource(source: String?) {
        loginSource = source
    }

    fun setOnAuthorized(callback: (() -> Unit)?) {
        onAuthorized = callback
    }

    private fun subscribeToAuthState() {
        authenticationManager.observeLoggedIn()
            .onEach { isLoggedIn ->
                isInProgress = isLoggedIn
                isAuthenticated = isLoggedIn
            }
            // Only reacts once the features report they are ready
            .combine(featureManager.isReady().filter { it }) { isLoggedIn, isReady ->
                isLoggedIn to isReady
            }.onEach {
                // Each combined emission clears progress before completeLogin runs.
                isInProgress = false
            }.onCompletion {
                isInProgress = false
            }.onEach {
                completeLogin(it.first)
            }
            .catch {
                // Errors from any earlier step, including navigation in completeLogin, are logged
                // here and end the collection.
                Logger.logSyncError(it, "Error on Splash")
            }.launchInScope()
    }

    fun setNotificationData(data: NotificationData?) {
        notificationData = data
    }

    fun setPendingLogin(isPending: Boolean?) {
        pendingLogin = isPending
    }
}
