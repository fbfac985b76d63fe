/*
 * Holds the post-notifications permission name, whose use is annotated as needing Android 13 or
 * later.
 */
package permissions.handler

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi

object PostNotificationsPermission {
	@RequiresApi(Build.VERSION_CODES.TIRAMISU)
	val permission = Manifest.permission.POST_NOTIFICATIONS
}
