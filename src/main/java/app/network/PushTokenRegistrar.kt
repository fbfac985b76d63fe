/*
 * Registers and unregisters the device's push token with the notification token manager. Each
 * request is gated on login and network, and registration is also gated on the user's notification
 * setting. Results are Rx streams run on the io scheduler. A successful registration pushes the
 * token into a relay that observers read through getTokenUpdates, and unregistering resets it to
 * an empty string. setNotificationsEnabled stores the new preference first and rolls it back if
 * the resulting request fails.
 */
package app.network

import javax.inject.Inject
import app.auth2.AuthService
import app.context.NotificationPreferences
import app.notifications.token.NotificationTokenManager
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.notifications.CoreNotificationsAuthComponent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import timber.log.Timber as a_2

class PushTokenRegistrar @Inject constructor(
    private val authenticationManager: AuthService,
    private val networkStatusChecker: NetworkStatusChecker,
    private val notificationPreferences: NotificationPreferences,
) {
    /**
     * Starts with an empty string, which observers see at once and which also marks the state
     * after unregistering.
     */
    private val tokenSubject: b_2<String> = b_2.createDefault("")

    /**
     * Looked up on every access, so it is null while no auth component is current; both calls
     * below turn that into an error.
     */
    private val tokenManager: NotificationTokenManager?
        get() = CoreNotificationsAuthComponent.current?.composeComponent

    fun isNotificationsEnabled() =
        notificationPreferences.notificationsEnabled

    fun getTokenUpdates(): Observable<String> = tokenSubject.hide()

    /**
     * Fire-and-forget variant whose outcome is only logged.
     */
    fun registerToken() {
        registerPushToken().subscribe(
            { onRegisterCompleted() },
            { onRegisterError(it) }
        )
    }

    private fun onRegisterCompleted() {
        a_2.d("Register notification token completed")
    }

    private fun onRegisterError(e: Throwable) {
        a_2.e(e, "Register notification token error")
    }

    /**
     * Rejestruje token push, jeśli spełnione są warunki:
     * - użytkownik jest zalogowany
     * - posiada aktywne powiadomienia w ustawieniach
     * - masz dostęp do Internetu
     *
     * W każdym innym wypadku, zwraca stan błędu.
     */
    fun registerPushToken(): Completable {
        // The guards run when this method is called, not when the result is subscribed, and the
        // first one that fails decides the error.
        val tokenCompletable = when {
            authenticationManager.isLoggedIn().not() -> Single.error(
                RuntimeException("Unable to register push token - user is not logged in")
            )
            isNotificationsEnabled().not() -> Single.error(
                RuntimeException("Unable to register push token notifications disabled")
            )
            networkStatusChecker.isConnected().not() -> Single.error(
                NetworkException("Attempt to register push token without internet connection")
            )
            else -> tokenManager?.registerToken() ?: Single.error(
                RuntimeException("NotificationTokenManager == null")
            )
        }
        // The token reaches the relay only on success; the value is then dropped, so callers see
        // only completion or an error.
        return tokenCompletable.subscribeOn(Schedulers.io())
            .doOnSuccess { publishToken(it) }
            .ignoreElement()
    }

    fun unregisterPushToken(clearSettings: Boolean = false): Completable {
        // Unlike registration, the notification setting is not checked here, so disabling still
        // unregisters.
        val tokenCompletable = when {
            authenticationManager.isLoggedIn().not() -> Completable.error(
                RuntimeException("Unable to unregister push token - user is not logged in")
            )
            networkStatusChecker.isConnected().not() -> Completable.error(
                NetworkException("Attempt to unregister push token without internet connection")
            )
            else -> {
                tokenManager?.unregisterToken() ?: Completable.error(
                    RuntimeException("NotificationTokenManager == null")
                )
            }
        }
        return tokenCompletable.subscribeOn(Schedulers.io())
            .doOnComplete {
                if (clearSettings) {
                    notificationPreferences.clearStoredValues()
                }
                tokenSubject.accept("")
            }
    }

    fun setNotificationsEnabled(enable: Boolean): Completable {
        val oldValue = isNotificationsEnabled()
        // Written before the request is built, so the setting check in registerPushToken already
        // sees true when enabling. For example, with old value false and enable true while not
        // logged in, the error restores false.
        notificationPreferences.notificationsEnabled = enable
        val completable = if (enable) {
            registerPushToken()
        } else {
            unregisterPushToken()
        }
        return completable.doOnError {
            notificationPreferences.notificationsEnabled = oldValue
        }
    }

    private fun publishToken(newToken: String) {
        a_2.d("registerTokenCompletable: token received")
        tokenSubject.accept(newToken)
    }

    companion object
}
