/*
 * Routes each navigation target to the launch helper for its type, using whatever activity the
 * tracker reports as current. Targets that arrive while no activity is current are queued in a
 * replay relay. The handler registers itself for activity callbacks at construction. When an
 * activity resumes, the queued targets are handed once to a subscription that feeds them back
 * through openTarget. When an activity is destroyed, that subscription is dropped and a fresh
 * empty queue replaces the old one.
 */
package com.ixtafen.core.arch

import android.app.Activity
import android.net.Uri
import com.ixtafen.core.navigation.external.ActivityDestination
import app.navigation.Destination
import app.navigation.ActivityIntentDestination
import destinations.AnotherApp
import app.navigation.Coordinates
import destinations.ExternalSystemApp
import androidx.appcompat.app.AppCompatActivity
import app.navigation.EmailDestination
import app.navigation.LinkDestination
import app.navigation.PhoneNumberDestination
import app.navigation.dialPhone
import app.navigation.sendEmail
import app.navigation.SettingsDestination
import app.navigation.ShareDestination
import app.navigation.UrlDestination
import app.navigation.WebDestination
import destinations.navigate
import destinations.navigateToUrl
import destinations.openDocument
import destinations.openMap
import destinations.openSettingsIntent
import destinations.openVideo
import destinations.shareText
import destinations.startIntent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.dialogs.ActivityCallbacks
import app.dialogs.ActivityTracker
import logging.Logger
import app.navigation5.LinkOpener
import app.navigation5.MapUriProvider
import app.navigation5.NavigationComponent
import navigation.uriTransformer
import app.ui.support.findActiveFragment
import javax.inject.Inject

class NavigationHandler @Inject constructor(
    private val activityEngine: ActivityTracker,
    private val externalMapsUriResolver: MapUriProvider,
) : LinkOpener, ActivityCallbacks {

    /**
     * Replay relay, so targets accepted before anyone subscribes are still delivered to the
     * subscriber made on resume. It is null from the moment it is handed out until the next
     * destroy.
     */
    private var pendingNavigation: com.jakewharton.rxrelay2.ReplayRelay<Destination>? = com.jakewharton.rxrelay2.ReplayRelay.create()

    /**
     * Holds the subscriptions made in onActivityResumed so onActivityDestroyed can clear them.
     */
    private val disposables = CompositeDisposable()

    // hands out the pending targets only once; later calls get an empty stream
    private val pendingNavigations: Observable<Destination>
        /**
         * hide() exposes the relay as a plain Observable, so subscribers cannot push into it.
         * Nulling the field means a second resume before any destroy replays nothing.
         */
        private get() {
            val result = pendingNavigation?.hide()
            pendingNavigation = null
            return result ?: Observable.empty()
        }

    init {
        // Registering here is what makes the resume and destroy callbacks below fire for this
        // handler.
        activityEngine.addActivityCallback(this)
    }

    /**
     * Returns false both when the target is queued and when its type matches no branch; otherwise
     * it returns the result of the chosen helper.
     */
    override fun openTarget(target: Destination): Boolean {
        val activity = activityEngine.currentActivity
        if (activity == null) {
            Logger.log("Pending navigation to $target")
            // While the relay is null after being handed out, the safe call stores nothing, so the
            // target is not kept.
            pendingNavigation?.accept(target)
            return false
        }

        // Types are tested in order, so a target matching several of them takes the first branch.
        // The phone and email branches cast the activity and throw ClassCastException unless it is
        // an AppCompatActivity.
        return when (target) {
            is ActivityDestination -> navigate(target, activity)
            is AnotherApp -> navigate(target, activity)
            is ExternalSystemApp -> navigate(target, activity)
            is Coordinates -> openMap(target, activity, externalMapsUriResolver)
            is ActivityIntentDestination -> startIntent(
                destination = target,
                activity = activity,
                fragment = activity.findActiveFragment()
            )
            is WebDestination -> openDocument(target, activity)
            is SettingsDestination -> openSettingsIntent(target, activity)
            is ShareDestination -> shareText(target, activity)
            is LinkDestination -> openVideo(target, activity)
            is PhoneNumberDestination -> target.dialPhone(activity as AppCompatActivity)
            is EmailDestination -> target.sendEmail(activity as AppCompatActivity)
            is UrlDestination -> {
                // The URL is parsed, passed through the transformer, and written into a copy of
                // the target, so the caller's target keeps its original URL.
                val transformer = uriTransformer(NavigationComponent.instance())
                val uri = Uri.parse(target.url)
                val url = transformer.transform(uri).toString()
                navigateToUrl(destination = target.copy(url = url), activity = activity)
            }
            else -> false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Each queued target re-enters openTarget, which looks up the current activity again.
        // Errors from the stream are logged rather than thrown.
        val disposable = pendingNavigations.subscribe(::openTarget) { Logger.error(it, "Error while pending navigation") }
        disposables.add(disposable)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Disposes the resume subscriptions but keeps the container usable for later adds.
        disposables.clear()
        // Any targets still in the old relay are discarded, and later targets queue in the new
        // one.
        pendingNavigation = com.jakewharton.rxrelay2.ReplayRelay.create()
    }
}
