package app.navigation

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ext.isAppLink
import app.navigation5.ExtendedNavDirectionsArgs
import app.navigation5.MapUriProvider
import app.navigation5.NavigationComponent
import app.navigation5.NavigationGuard
import app.navigation5.ViewIds
import app.navigation5.createRequestFromArgs
import app.navigation5.isPdfLink
import app.webview2.openCustomTab
import com.ixtafen.core.navigation.external.ActivityDestination
import com.ixtafen.core.navigation.external.toIntent
import com.ixtafen.core.ui.web.UriLink
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Indicate if this [Intent] can be resolved by provided object.
 *
 * @return True when there is at least one [Activity] that can handle
 *         requested [Intent] or false otherwise.
 */
@SuppressLint("QueryPermissionsNeeded")
fun Intent.canResolveIntent(packageManager: PackageManager): Boolean =
  resolveActivity(packageManager) != null

/**
 * Open a phone app to handle dialing the current phone number.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun PhoneNumberDestination.dialPhone(activity: AppCompatActivity): Boolean {
  val phoneIntent: Intent = Intent(Intent.ACTION_DIAL)
    .apply {
      // The TextResource is resolved against the activity to get the number to dial.
      data = UriLink.Phone(phoneNumber.resolve(activity).toString()).uri
    }
  // Starting an Intent that no app handles throws, so every launcher here checks resolveActivity
  // first and returns false instead.
  if (phoneIntent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(phoneIntent)
    return true
  }
  return false
}

/**
 * Open an email app to handle sending an email send request to the current email address.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun EmailDestination.sendEmail(activity: AppCompatActivity): Boolean {
  val emailIntent: Intent = Intent(Intent.ACTION_SENDTO)
    .apply {
      // An empty mailto: with ACTION_SENDTO limits handlers to email apps. The address goes in
      // EXTRA_EMAIL as an array, the type that extra expects.
      data = Uri.parse("mailto:")
      putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    }
  if (emailIntent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(emailIntent)
    return true
  }
  return false
}

/**
 * Open a map app at this specific location.
 *
 * @param activity An active activity used to open a destination.
 */
fun Coordinates.openMap(
  activity: AppCompatActivity,
  mapsUriResolver: MapUriProvider
): Boolean {
  /** Open a geo URI. */
  val geoLinkIntent: Intent = Intent(Intent.ACTION_VIEW)
    .apply { data = UriLink.Geo(latitude, longitude).uri }
  // The geo: URI is tried first. If no app handles it, the provider's URI for the same point is
  // tried.
  if (geoLinkIntent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(geoLinkIntent)
    return true
  }
  /** Fall back to a URI from the maps resolver. */
  val mapsIntent: Intent = Intent(Intent.ACTION_VIEW).apply {
    data = mapsUriResolver.geoUri(latitude, longitude)
  }
  if (mapsIntent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(mapsIntent)
    return true
  }
  return false
}

/**
 * Start [Activity] with provided [Intent].
 *
 * @param activity An active activity used to open a destination.
 * @param currentFragment When not null and forward returns Activity result, then method is invoked
 *                        on this property, otherwise on the activity.
 */
fun ActivityIntentDestination.startIntent(
  activity: AppCompatActivity,
  currentFragment: Fragment?
): Boolean {
  // A null forResultRequestCode means no result is expected.
  if (!intent.canResolveIntent(activity.packageManager)) return false

  when (forResultRequestCode) {
    null -> activity.startActivity(intent)
    else -> when (currentFragment) {
      // Without a fragment the activity receives the result; with one, that fragment receives it.
      null -> activity.startActivityForResult(intent, forResultRequestCode)
      else -> currentFragment.startActivityForResult(intent, forResultRequestCode)
    }
  }
  return true
}

/**
 * Open documents with external application or an online viewer if missing.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun WebDestination.openDocument(activity: AppCompatActivity): Boolean {
  /** Detect PDF. */
  if (isPdfLink(url)) {
    val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
      setDataAndType(Uri.parse(url), "application/pdf")
    }
    // Without a PDF viewer, the link opens through the Google Docs viewer in a custom tab, with
    // the url appended as is.
    if (pdfIntent.canResolveIntent(activity.packageManager)) {
      activity.startActivity(pdfIntent)
      return true
    }
    return UrlDestination(
      url = "http://docs.google.com/gview?embedded=true&url=$url",
      useCustomTab = true,
      useWebWrapper = false,
      webSettings = null
    ).navigate(activity)
  }
  // Links that are not PDFs open in a custom tab.
  return UrlDestination(
    url = url,
    useCustomTab = true,
    useWebWrapper = false,
    webSettings = null
  ).navigate(activity)
}

/**
 * Open a request to show settings with specific Intent Action.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun SettingsDestination.openSettingsIntent(activity: AppCompatActivity): Boolean {
  var intent = Intent(action)
  /** Open details for specific package. */
  if (this is SettingsDestination.AppInfoDestination && packageName != null) {
    // Details for another package are shown only when a package name is given.
    intent = Intent(action, Uri.fromParts("package", packageName, null))
  }
  /** Try opening provided settings. */
  if (intent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(intent)
    return true
  }
  /** Fallback to details information for this app. */
  intent = Intent(
    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
    Uri.fromParts("package", activity.packageName, null)
  )
  // The fallback opens the app details settings for this app's own package.
  if (intent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(intent)
    return true
  }
  // Only the fallback intent is logged.
  Logger.log("Couldn't resolve intent %s", intent)
  return false
}

/**
 * Open an app with text message that can be shared with a 3rd party application.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun ShareDestination.shareText(activity: AppCompatActivity): Boolean {
  val shareIntent: Intent = Intent(Intent.ACTION_SEND)
    .apply {
      type = "text/plain"
      putExtra(Intent.EXTRA_TEXT, shareMessage.resolve(activity))
    }
  if (shareIntent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(shareIntent)
    return true
  }
  return false
}

/**
 * Open link directly in the Chrome Custom Tab or in the internal WebView, as set on the [UrlDestination.useCustomTab] property.
 * Open link directly in the mobile app if available.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun UrlDestination.navigate(activity: AppCompatActivity): Boolean {
  val urlUri: Uri = Uri.parse(url)
  // Only the first registered app-link resolver is used. With none, app links take the same path
  // as other URLs.
  val appLinkResolver = NavigationComponent.get().appLinkResolvers.firstOrNull()
  /** Detect if open this URL. */
  if (urlUri.isAppLink() && activity is NavigationGuard && appLinkResolver != null) {
    /** Perform resolve Async. */
    activity.lifecycleScope.launch {
      // Resolution runs in the activity's lifecycle scope, so it stops if the activity is
      // destroyed. It completes after this function has already returned true.
      val resolve = appLinkResolver.resolveDeepLink(urlUri)
      /** Try opening this feature and deem as handled. */
      when (resolve) {
        // An unresolved app link is logged only and not reopened another way.
        null -> Logger.logException(DeeplinkUnresolvedException(url))
        else -> (activity as NavigationGuard).canNavigate(resolve)
      }
    }
    /** Always mark as handled. */
    return true
  }
  /** Try opening url with custom tab. */
  if (useCustomTab) {
    // A custom tab takes priority over the web wrapper and the external intent.
    activity.openCustomTab(urlUri)
    return true
  }
  /** Try opening feature with link view. */
  if (useWebWrapper && activity is NavigationGuard) {
    /** Open this URL inside feature and deem as handled. */
    val direction = NavigationComponent.get().webDirections.create()
    // The url and settings go to the web fragment in the bundle under these keys.
    val args = ExtendedNavDirectionsArgs(
      args = bundleOf(
        "navigation.ARGS_WEB_URL" to url,
        "navigation.ARGS_WEB_SETTINGS" to webSettings
      ),
      startDestination = ViewIds.webFragment
    )
    (activity as NavigationGuard).canNavigate(direction.createRequestFromArgs(args))
    return true
  }
  /** Create a request that is deep-linked when possible. */
  val deepLinkIntent = Intent(Intent.ACTION_VIEW, urlUri)
  /** Try opening deep-link request. */
  if (deepLinkIntent.canResolveIntent(activity.packageManager)) {
    // As a last resort, any app that handles ACTION_VIEW for this URI is used.
    activity.startActivity(deepLinkIntent)
    return true
  }
  return false
}

/**
 * Open an MP4 video with an external application, other links as a URL.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun LinkDestination.openVideo(activity: AppCompatActivity): Boolean {
  /** Detect MP4. */
  if (!url.endsWith(".mp4")) {
    // The check is case sensitive, so a link ending in ".MP4" opens in a custom tab.
    return UrlDestination(
      url = url,
      useCustomTab = true,
      useWebWrapper = false,
      webSettings = null
    ).navigate(activity)
  }
  val videoIntent = Intent(Intent.ACTION_VIEW).apply {
    // The explicit MIME type lets apps registered for video/mp4 handle the link.
    setDataAndType(Uri.parse(url), "video/mp4")
  }
  /** Open video. */
  if (videoIntent.canResolveIntent(activity.packageManager)) {
    activity.startActivity(videoIntent)
    return true
  }
  return false
}

/**
 * Open a destination to an Activity that must return data.
 *
 * @param activity An active activity used to open a destination.
 * @return True when the destination was handled or false otherwise.
 */
fun ActivityDestination.navigate(activity: AppCompatActivity): Boolean {
  /** Open this activity. */
  val activityIntent = toIntent(activity)
  // When transitionSettings is null, null options are passed and the launch uses the default
  // animation.
  when (forResultRequestCode) {
    /** Open activity without returning data. */
    null -> activity.startActivity(activityIntent, transitionSettings?.getActivityOptions(activity))
    /** Open activity returning data. */
    else -> activity
      .startActivityForResult(
        activityIntent,
        forResultRequestCode,
        transitionSettings?.getActivityOptions(activity)
      )
  }
  /** Apply this navigation transition. */
  transitionSettings?.applyExitTransitions(activity)
  // Always reports handled, because no resolve check is done here.
  return true
}
