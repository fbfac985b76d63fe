/*
 * Backs a sandbox screen for trying push notifications. It exposes bindable fields for a progress
 * flag, the current push token, a deep link and notification data, and turns button clicks into
 * calls on the token registrar and the notification displayer. On expand it subscribes to token
 * updates. The enable, register and unregister actions set the progress flag when subscribed and
 * clear it, refreshing the bindings, when the request ends. They then show a result or an error
 * dialog through launchOnInactive. Every subscription is observed on the main thread and added as
 * an active disposable.
 */
package sandbox.notifications

import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.dialogs.createProgressDialogContentBuilder
import app.di2.NotificationDisplayer
import app.error.applyErrorContent
import app.logging.Logger
import app.network.PushTokenRegistrar
import app.observable.bindable
import app.sandbox.di.BindingIds
import app.sandbox.di.StringResIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.notifications.data.NotificationData
import com.ixtafen.core.resources.TextResource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.random.Random

class SandboxNotificationsViewModel @javax.inject.Inject constructor(
    private val notificationTokenRegistrationManager: PushTokenRegistrar,
    private val notificationCreator: NotificationDisplayer,
    private val dialogManager: DialogManager
) : BaseViewModel<Any>() {

    var isInProgress by bindable(false, BindingIds.inProgress)
    /**
     * The token starts as "N/A", the same text shown when an update delivers an empty token.
     */
    var token by bindable("N/A", BindingIds.token)
    var deepLink by bindable<String?>(null, BindingIds.deepLink)
    var notificationData by bindable<NotificationData?>(null, BindingIds.notificationData)

    override fun onExpand() {
        super.onExpand()
        notificationTokenRegistrationManager.getTokenUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ token ->
                Logger.log.debug("onActive: onTokenChanged: $token")
                // An empty string from the registrar is shown as "N/A" rather than as blank text.
                this.token = if (token.isEmpty()) "N/A" else token
            }, { error ->
                handleError(error, "Error getting push token")
            })
            .also { it.addActiveDisposable() }
    }

    fun areNotificationsEnabled(): Boolean {
        return notificationTokenRegistrationManager.isNotificationsEnabled()
    }

    fun onEnableNotificationsClick() {
        // The request toggles the current setting, and the success message follows the same flag.
        // For example, if notifications are enabled, enable is false, so disabling is requested
        // and the unregistered message is shown.
        val enable = !areNotificationsEnabled()
        Logger.log.debug("onEnableNotificationsClick: enable: $enable")
        notificationTokenRegistrationManager.setNotificationsEnabled(enable)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isInProgress = true }
            .doFinally {
                isInProgress = false
                finishProgress()
            }
            .subscribe({ showTokenRegisteredDialog(if (enable) StringResIds.tokenRegisteredMessage else StringResIds.tokenUnregisteredMessage) }, {
                handleError(it, "Failed to update notification settings")
            })
            .also { it.addActiveDisposable() }
    }

    /**
     * Same progress, dialog and error handling as onEnableNotificationsClick, but it calls
     * registerPushToken directly and always reports the registered message on success.
     */
    fun onRegisterTokenClick() {
        notificationTokenRegistrationManager.registerPushToken()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isInProgress = true }
            .doFinally {
                isInProgress = false
                finishProgress()
            }
            .subscribe({
                showTokenRegisteredDialog(StringResIds.tokenRegisteredMessage)
            }, {
                handleError(it, "Error while register token")
            })
            .also { it.addActiveDisposable() }
    }

    fun onUnregisterTokenClick() {
        notificationTokenRegistrationManager.unregisterPushToken()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isInProgress = true }
            .doFinally {
                isInProgress = false
                finishProgress()
            }
            .subscribe({ showTokenRegisteredDialog(StringResIds.tokenUnregisteredMessage) }, { handleError(it, "Error while unregister token") })
            .also { it.addActiveDisposable() }
    }

    /**
     * Gives null while no notification data has been set.
     */
    fun getNotificationDataText(): String? {
        return notificationData?.toString()
    }

    fun onTestNotificationClick() {
        // nextInt(1000) yields 0 to 999. For example, 42 becomes the id "42" and the title prefix
        // "#42".
        val nextId = Random.nextInt(1000).toString()
        // Title and body carry HTML tags and emoji written as surrogate pairs, plus the current
        // deepLink value, which may be null.
        notificationCreator.show(
            NotificationData(
                id = nextId,
                title = "#$nextId Notification <b>title</b> \uD83D\uDE00",
                body = "<h1>Lorem</h1> ipsum dolor sit <p>amet</p>\uD83D\uDE08, <b>consectetur</b> adipiscing elit. Vivamus mattis magna quis velit imperdiet, ac finibus tortor posuere. Sed elementum nunc lectus, quis elementum diam sodales non. Integer commodo urna magna, et blandit ligula imperdiet eu. Suspendisse tempor auctor urna nec egestas. In bibendum nunc sit amet tellus hendrerit placerat quis id arcu. Integer ornare justo eget tellus eleifend, a semper augue porta",
                deepLink = deepLink
            )
        )
    }

    private fun handleError(error: Throwable, message: String) {
        // The error is logged right away, while the alert, whose content is filled by
        // applyErrorContent for this error, is queued through launchOnInactive.
        Logger.log.error(error, message)
        launchOnInactive {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(error)
                }
            )
        }
    }

    private fun showTokenRegisteredDialog(messageResId: Int) {
        // Only the body varies with messageResId. The title and button text are fixed string
        // resources.
        launchOnInactive {
            dialogManager.showMessage(
                createProgressDialogContentBuilder {
                    setTitle(TextResource.textOf(StringResIds.tokenDialogTitle))
                    setBody(TextResource.textOf(messageResId))
                    setButton(TextResource.textOf(StringResIds.dialogButton))
                }
            )
        }
    }

    /** A request has ended: the bound views read the model again (the notifications switch shows the setting now). */
    private fun finishProgress() = notifyChange()
}
