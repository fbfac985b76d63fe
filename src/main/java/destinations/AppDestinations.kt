package destinations

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Destination
import app.navigation.canResolveIntent

/** Another installed app, opened at its launcher screen. */
data class AnotherApp(val packageName: String) : Destination

/** A system app or screen, opened by the intent action that names it (camera, dialer, ...). */
data class ExternalSystemApp(val action: String) : Destination

/**
 * Opens the app's launcher screen.
 *
 * @return True when the app is installed and was opened, false otherwise.
 */
fun AnotherApp.navigate(activity: AppCompatActivity): Boolean {
  val intent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: return false
  activity.startActivity(intent)
  return true
}

/**
 * Opens the system app for this action.
 *
 * @return True when an app handles the action and was opened, false otherwise.
 */
fun ExternalSystemApp.navigate(activity: AppCompatActivity): Boolean {
  val intent = Intent(action)
  if (!intent.canResolveIntent(activity.packageManager)) return false
  activity.startActivity(intent)
  return true
}
