/*
 * Handles the notification permission. The check reads whether notifications are enabled rather
 * than a runtime grant. A request either shows the system dialog or sends the user to the app's
 * notification settings. The settings path suspends until the activity starts again after being
 * stopped, then reads the enabled state afresh.
 */
package permissions.handler

import javax.inject.Inject
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialogs.ActivityTracker
import app.permissions.Permission
import app.permissions2.PermissionRequestDetailsUseCase
import coroutines.DispatcherProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NotificationPermissionHandler @Inject constructor(
	private val activityEngine: ActivityTracker,
	private val appDispatchers: DispatcherProvider,
	private val getPermissionRequestDetails: PermissionRequestDetailsUseCase
) : PermissionHandler {

	override fun hasPermission(permission: String): Boolean {
		return ContextCompat.getSystemService(
			activityEngine.currentActivity ?: return false,
			NotificationManager::class.java
		)?.areNotificationsEnabled() == true
	}

	override suspend fun requestPermissions(permissions: Array<String>): List<Permission> {
		val details = getPermissionRequestDetails.loadRequestDetails(
			permissions.first(),
			""
		)

		// The system dialog is used only on Android 13 or later, and only when the stored details
		// show it has not been displayed yet; otherwise settings are opened.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && details.howManyTimesSystemDialogShown <= 0)
			listOf(
				Permission(
					PostNotificationsPermission.permission,
					activityEngine.currentActivity?.requestPermissions(arrayOf(PostNotificationsPermission.permission))?.values?.first() ?: false
				)
			)
		else listOf(openNotificationsSettings())
	}

	override fun canRequestPermission(permission: String): Boolean {
		// Only the post-notifications permission counts as requestable here.
		return permission == PostNotificationsPermission.permission
	}

	private suspend fun openNotificationsSettings(): Permission = withContext(appDispatchers.mainImmediate) {
		suspendCancellableCoroutine {
			val activity = activityEngine.currentActivity

			if (activity != null) {
				val intent = Intent()
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
				intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)

				try {
					// Lifecycle replays onStart when an observer is added to an already started
					// activity, so only a start that follows a stop resumes the coroutine.
					var willBeClosed = false
					// Reports the current state once the user returns from the settings screen
					val observer = object : DefaultLifecycleObserver {
						override fun onStop(owner: LifecycleOwner) {
							willBeClosed = true
						}

						override fun onStart(owner: LifecycleOwner) {
							if (willBeClosed) {
								activity.lifecycle.removeObserver(this)
								it.resume(Permission(PostNotificationsPermission.permission, hasPermission(PostNotificationsPermission.permission)))
							}
						}
					}
					activity.lifecycle.addObserver(observer)
					// Detaches the observer if the caller is cancelled while the user is in
					// settings.
					it.invokeOnCancellation {
						activity.lifecycle.removeObserver(observer)
					}

					try {
						activity.startActivity(intent)
					} catch (e: Exception) {
						// Removes the observer before rethrowing, so the outer handler logs and
						// fails the request without leaving a listener attached.
						activity.lifecycle.removeObserver(observer)
						throw e
					}
				} catch (e: Exception) {
					Logger.error(e, "Can't open notifications settings")
					it.resumeWithException(e)
				}

			} else it.resume(Permission(PostNotificationsPermission.permission, false))
		}
	}

}
