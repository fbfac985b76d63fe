/*
 * Opens navigation destinations from an activity, one top-level function per destination type,
 * each reporting through its Boolean result whether it navigated. The two app destinations
 * declared here build their own intents and return false when the intent does not resolve. Every
 * other function casts the activity to AppCompatActivity, which throws ClassCastException for any
 * other activity, and hands the call to an app.navigation extension. Those extensions are imported
 * under aliases such as navigateFrom so that the same-named functions here do not call themselves.
 */
package destinations

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.navigation.ActivityIntentDestination
import app.navigation.Coordinates
import app.navigation.Destination
import app.navigation.LinkDestination
import app.navigation.SettingsDestination
import app.navigation.ShareDestination
import app.navigation.UrlDestination
import app.navigation.WebDestination
import app.navigation.canResolveIntent
import app.navigation5.MapUriProvider
import com.ixtafen.core.navigation.external.ActivityDestination
import app.navigation.navigate as navigateFrom
import app.navigation.openDocument as openDocumentFrom
import app.navigation.openMap as openMapFrom
import app.navigation.openSettingsIntent as openSettingsIntentFrom
import app.navigation.openVideo as openVideoFrom
import app.navigation.shareText as shareTextFrom
import app.navigation.startIntent as startIntentFrom

/** Another installed app, opened by its package name; without it, its store page. */
data class AnotherApp(val packageName: String) : Destination

/** A system app, opened by the intent action it answers (e.g. the dialer, the mail app). */
data class ExternalSystemApp(val action: String) : Destination

/*
 * The navigator's calls: each destination opened from the current activity (an AppCompatActivity, as
 * every screen of the app is), by the destination's own opener in app.navigation.
 */

fun navigate(destination: ActivityDestination, activity: Activity): Boolean =
    destination.navigateFrom(activity as AppCompatActivity)

fun navigate(destination: AnotherApp, activity: Activity): Boolean {
    val intent = activity.packageManager.getLaunchIntentForPackage(destination.packageName)
        ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${destination.packageName}"))
    // The check runs before startActivity, so a device that can open neither the app nor a store
    // page gets false rather than a started activity.
    if (!intent.canResolveIntent(activity.packageManager)) return false
    activity.startActivity(intent)
    return true
}

fun navigate(destination: ExternalSystemApp, activity: Activity): Boolean {
    // The intent carries only the action, so any app registered for it may answer; the same
    // resolve check turns an unanswered action into false.
    val intent = Intent(destination.action)
    if (!intent.canResolveIntent(activity.packageManager)) return false
    activity.startActivity(intent)
    return true
}

fun openMap(destination: Coordinates, activity: Activity, mapsUriResolver: MapUriProvider): Boolean =
    destination.openMapFrom(activity as AppCompatActivity, mapsUriResolver)

fun startIntent(destination: ActivityIntentDestination, activity: Activity, fragment: Fragment?): Boolean =
    destination.startIntentFrom(activity as AppCompatActivity, fragment)

fun openDocument(destination: WebDestination, activity: Activity): Boolean =
    destination.openDocumentFrom(activity as AppCompatActivity)

fun openSettingsIntent(destination: SettingsDestination, activity: Activity): Boolean =
    destination.openSettingsIntentFrom(activity as AppCompatActivity)

fun shareText(destination: ShareDestination, activity: Activity): Boolean =
    destination.shareTextFrom(activity as AppCompatActivity)

fun openVideo(destination: LinkDestination, activity: Activity): Boolean =
    destination.openVideoFrom(activity as AppCompatActivity)

fun navigateToUrl(destination: UrlDestination, activity: Activity): Boolean =
    destination.navigateFrom(activity as AppCompatActivity)
