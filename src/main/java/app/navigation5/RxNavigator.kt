/*
 * Feeds navigation directions from per-graph view models into a NavController, tracking which
 * nested graph is active and holding navigation back while paused. attach registers a listener
 * that pushes the current parent graph id into a relay; switchMap keeps only that graph's
 * directions stream subscribed, and each emission reaches navigateTo on the main thread. Between
 * pause and resume, directions and back requests are queued and replayed on resume. A bounded log
 * of recent navigation events, shared by all instances, is flushed to Logger when an action cannot
 * be resolved.
 */
package app.navigation5

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavAction
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import app.config.AppConfig
import app.navigation.empty.NoArgs
import app.model.color.ResourceLookup
import app.ext.formatInstant
import app.navigation5.navigate as navigateExtended
import com.ixtafen.core.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.ArrayDeque

abstract class RxNavigator(private val metaResources: ResourceLookup) {
    private var activity: AppCompatActivity? = null
    private var navController: NavController? = null
    /**
     * Stays 0 until attach supplies the root graph id.
     */
    private var rootDestinationId: Int = 0
    /**
     * Holds the id of the latest parent graph; currentNavGraphId reads it with a non-null
     * assertion, so onBackPressed and observeResult throw before the first destination change.
     */
    private var navGraphIdSubject = com.jakewharton.rxrelay2.BehaviorRelay.create<Int>()
    private var resumed = false
    /**
     * Queue of directions received while paused; it is null from resume until the next pause, so
     * accept calls then do nothing.
     */
    private var pendingNavigation: com.jakewharton.rxrelay2.ReplayRelay<NavDirections>? = com.jakewharton.rxrelay2.ReplayRelay.create()
    private val resumedDisposables = CompositeDisposable()
    private val detachedDisposables = CompositeDisposable()
    private var navigatedCallback: ((Bundle) -> Unit)? = null

    /**
     * Emits only when the parent graph differs from the stored value; the relay itself does not
     * skip repeats, so this check keeps switchMap from resubscribing to the same graph.
     */
    private val navControllerListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        timber.log.Timber.d("Navigation destination changed: ${destination.friendlyName}")
        val parentName = destination.parent!!.id.friendlyName
        val currentName = navGraphIdSubject.value?.friendlyName
        timber.log.Timber.d("Navigation destination parent $parentName $currentName")
        if (destination.parent!!.id != navGraphIdSubject.value) {
            navGraphIdSubject.accept(destination.parent!!.id)
        }
    }

    fun attach(activity: AppCompatActivity, controller: NavController, rootNavGraphDestinationId: Int) {
        this.activity = activity
        this.navController = controller
        this.rootDestinationId = rootNavGraphDestinationId
        controller.addOnDestinationChangedListener(navControllerListener)
        // switchMap disposes the old graph's directions subscription on each graph change; the
        // whole chain lives in detachedDisposables until detach.
        navGraphIdSubject.switchMap {
            switchNavGraph(it)
        }.flatMap {
            it.observeOnMain()
        }.subscribe {
            navigateTo(it)
        }.addDetached()
    }

    /**
     * Already on the main thread the value passes through synchronously; otherwise it is
     * re-emitted on the Android main scheduler so navigateTo runs on the main thread.
     */
    private fun NavDirections.observeOnMain(): Observable<NavDirections> {
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            Observable.just(this)
        } else {
            timber.log.Timber.w("Navigation triggered on background thread. Please emit navigation events on main thread.")
            Observable.just(this).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Only detach-scoped subscriptions are cleared here; the resumed flag and resumed
     * subscriptions are left to pause.
     */
    fun detach() {
        activity = null
        navController?.removeOnDestinationChangedListener(navControllerListener)
        navController = null
        detachedDisposables.clear()
    }

    fun resume() {
        // Set before subscribing so replayed directions pass the resumed check in navigateTo
        // instead of being queued again.
        resumed = true
        pendingNavigations().subscribe(
            ::navigateTo,
            ::onPendingError,
        ).addResumed()
    }

    fun pause() {
        resumed = false
        resumedDisposables.clear()
        // A fresh relay starts the next queue; the previous one was already handed out by
        // pendingNavigations.
        pendingNavigation = com.jakewharton.rxrelay2.ReplayRelay.create()
    }

    abstract fun findNavigator(navGraphId: Int): BaseNavigationViewModel

    private fun switchNavGraph(navGraphId: Int): Observable<NavDirections> {
        timber.log.Timber.d("Active navigation graph changed to: ${navGraphId.friendlyName}")
        val navigator = findNavigator(navGraphId)
        timber.log.Timber.i("Switching active navigator to: ${navigator.className()}")
        return navigator.observeDirections()
    }

    private fun onPendingError(error: Throwable) {
        timber.log.Timber.e(error, "Error while pending navigation")
    }

    /**
     * Hands out the queue once and nulls the field, so a second resume without a pause replays
     * nothing.
     */
    private fun pendingNavigations(): Observable<NavDirections> {
        val observable = pendingNavigation?.hide()
        pendingNavigation = null
        return observable ?: Observable.empty()
    }

    fun onBackPressed(): Boolean {
        logNavigation("Called onBackPressed")
        // The active graph's view model gets the first chance; only if it returns false is the
        // back stack popped.
        return findNavigator(currentNavGraphId).handleBackPressed() || handleNavigationResult()
    }

    fun onBackStackPopTriggered(): Boolean {
        logNavigation("Called onBackStackPopTriggered")
        return handleNavigationResult()
    }

    /**
     * When resumed, a pop that finds nothing to pop finishes the activity and still reports true.
     * When paused, NoArgs is queued; on resume navigateTo turns it back into onBackPressed.
     */
    private fun handleNavigationResult(): Boolean {
        if (resumed) {
            val controller = navController
            return if (controller == null) {
                val error = IllegalStateException("NavController is null")
                // A missing controller throws in debug and test builds; elsewhere it is logged and
                // reported as unhandled.
                if (AppConfig.isDebugBuild() || AppConfig.isTestBuild()) {
                    throw error
                }
                timber.log.Timber.w(error)
                false
            } else if (controller.popBackStack()) {
                true
            } else {
                activity?.finish()
                true
            }
        } else {
            pendingNavigation?.accept(NoArgs)
            return false
        }
    }

    fun setNavigatedCallback(callback: ((Bundle) -> Unit)?) {
        navigatedCallback = callback
    }

    fun observeResult(key: String): Observable<Bundle> {
        return findNavigator(currentNavGraphId).observeResultFromPrevious(key)
    }

    /**
     * Each bundle emitted from the current entry's SavedStateHandle has its key removed as it
     * passes, so the stored result is consumed; with no controller or entry the stream is empty.
     */
    protected fun observeSavedResult(key: String): Observable<Bundle> {
        return navController?.currentBackStackEntry?.let { navBackStackEntry ->
            navBackStackEntry.savedStateHandle.getLiveData<Bundle>(key).asObservable().doOnNext {
                consumeSavedState(navBackStackEntry, key, it)
            }
        } ?: Observable.empty()
    }

    fun getRootDestinationId(): Int = rootDestinationId

    fun navigateTo(directions: NavDirections): Boolean {
        if (!resumed) {
            timber.log.Timber.d("Pending navigate to: ${directions.friendlyName}, navigator is in background")
            pendingNavigation?.accept(directions)
            return false
        }
        // NoArgs marks a queued back press rather than a real action.
        if (directions is NoArgs) {
            return onBackPressed()
        }
        val action: NavAction? = navController?.currentDestination?.getAction(directions.actionId)
        return if (action == null) {
            val error = IllegalStateException(
                "Cannot find target action ${directions.friendlyName}, " +
                        "currentDestination ${navController?.currentDestination?.friendlyName}, " +
                        "parent ${navController?.currentDestination?.parent?.friendlyName}, " +
                        "graph ${navController?.graph}, " +
                        "appNavigatorReference ${hashCode()}",
            )
            // Debug and test builds fail fast; other builds log, flush the recent navigation log
            // to Logger, clear it, report the wrong action and return false.
            if (AppConfig.isDebugBuild() || AppConfig.isTestBuild()) {
                throw error
            }
            timber.log.Timber.w(error)
            for (event in logEntries) {
                Logger.logNavigationEvent(event)
            }
            logEntries.clear()
            Logger.logWrongAction(
                directions.friendlyName,
                navController?.currentDestination?.friendlyName,
                navController?.currentDestination?.parent?.friendlyName,
                navController?.graph?.toString(),
                hashCode().toString()
            )
            false
        } else {

            logNavigation("Navigate to ${directions.friendlyName}")
            // Target the extended args will start on: startDestination if set, otherwise the
            // destination of startAction resolved from the current destination; null for plain
            // directions. Example: startDestination null, startAction 7 leading to destination 12
            // gives 12.
            val extendedDirections =
                (directions as? ExtendedNavDirections)?.extendedArgs?.let { extendedArgs ->
                    extendedArgs.startDestination ?: extendedArgs.startAction?.let {
                        navController?.currentDestination?.getAction(it)?.destinationId
                    }
                }
            val controller = navController
            val currentDestinationId = controller?.currentDestination?.id

            // A repeated launch on top is only suppressed when the action is single-top
            if ((!directions.launchSameOnTop() || action.navOptions?.shouldLaunchSingleTop() == true)
                && (action.destinationId == currentDestinationId || currentDestinationId == extendedDirections)
            ) {
                navigatedCallback?.invoke(directions.arguments)
                timber.log.Timber.d("Skipping navigation due to already matching destination: %s", directions.friendlyName)
                true
            } else {
                timber.log.Timber.d("Navigating to: ${directions.friendlyName}")
                // Extended directions go through the package's navigate extension, plain ones
                // through NavController.navigate; true is returned either way.
                if (directions is ExtendedNavDirections) {
                    controller?.navigateExtended(directions)
                } else {
                    controller?.navigate(directions)
                }
                true
            }
        }
    }

    private fun removeSavedResult(entry: NavBackStackEntry, key: String) {
        entry.savedStateHandle.remove<Bundle>(key)
    }

    private fun consumeSavedState(entry: NavBackStackEntry, key: String, it: Bundle) {
        removeSavedResult(entry, key)
    }

    /**
     * Written to the previous entry, so the screen being returned to can read it with
     * getSavedResult or observeSavedResult.
     */
    protected fun setSavedResult(key: String, result: Bundle) {
        navController?.previousBackStackEntry?.savedStateHandle?.set(key, result)
    }

    /**
     * Reads from the current entry and removes the key, so a result is returned once; null without
     * a controller or current entry.
     */
    protected fun getSavedResult(key: String): Bundle? {
        navController?.currentBackStackEntry?.let {
            val result = it.savedStateHandle.get<Bundle>(key)
            removeSavedResult(it, key)
            return result
        }
        return null
    }

    private fun Disposable.addResumed(): Disposable {
        return apply { resumedDisposables.add(this) }
    }

    protected fun Disposable.addDetached(): Disposable {
        return apply { detachedDisposables.add(this) }
    }

    private val currentNavGraphId: Int
        get() = navGraphIdSubject.value!!

    /**
     * The names used in logs and errors come from the metaResources lookup of the relevant id.
     */
    private val NavDestination.friendlyName: String
        get() = metaResources.getResourceName2(id)

    private val NavDirections.friendlyName: String
        get() = metaResources.getResourceName2(actionId)

    protected val Int.friendlyName: String
        get() = metaResources.getResourceName2(this)

    /**
     * Keeps at most 20 entries, newest first: push adds at the head and removeLast drops the
     * oldest. Example: with 20 stored, the 21st call removes one, then pushes, leaving 20.
     */
    private fun logNavigation(message: String) {
        timber.log.Timber.d("logNavigation: $message")
        if (logEntries.size >= 20) {
            logEntries.removeLast()
        }
        logEntries.push(
            NavigationEvent(
                message = message,
                currentDestination = navController?.currentDestination?.friendlyName,
                parent = navController?.currentDestination?.parent?.friendlyName,
                graph = navController?.graph?.toString(),
                appNavigatorReference = hashCode().toString(),
                time = kotlinx.datetime.Clock.System.now().formatInstant()
            )
        )
    }

    companion object {
        /**
         * Held in the companion, so every RxNavigator instance writes to and flushes the same log.
         */
        private var logEntries = ArrayDeque<NavigationEvent>()
    }

}
