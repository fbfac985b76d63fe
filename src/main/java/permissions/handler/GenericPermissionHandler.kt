/*
 * Checks and requests ordinary runtime permissions through the activity the tracker currently
 * holds. With no activity, checks report false and requests return every permission as not
 * granted.
 */
package permissions.handler

import javax.inject.Inject
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.dialogs.ActivityTracker
import app.permissions.Permission

class GenericPermissionHandler @Inject constructor(
	private val activityEngine: ActivityTracker
) : PermissionHandler {

	override fun hasPermission(permission: String): Boolean {
		val activity = activityEngine.currentActivity ?: return false
		return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
	}

	override suspend fun requestPermissions(permissions: Array<String>): List<Permission> {
		val activity = activityEngine.currentActivity ?: return permissions.map { Permission(it, false) }
		// Passes true as a third argument to each result, unlike the no-activity fallback, which
		// passes only name and grant state.
		return activity.requestPermissions(permissions).map { Permission(it.key, it.value, true) }
	}

	override fun canRequestPermission(permission: String): Boolean {
		return true
	}
}
