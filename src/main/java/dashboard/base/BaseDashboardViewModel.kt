/*
 * Keeps the dashboard's tab selection in step with the nav controller and turns tab taps into
 * navigation. While active, it maps each destination's parent graph to a tab and marks that tab
 * selected. onInactive removes the listener and the navigated callback that onActive added, so the
 * two calls must alternate. It also registers the push token at construction, refreshes the
 * background-image property and checks for an app update.
 */
package dashboard.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.backgrounds.BackgroundImageSource
import app.logging.Logger
import app.navigation5.RxNavigator
import app.navigation5.createRequest
import app.network.PushTokenRegistrar
import app.result.Result
import app.tabs.NavTab
import app.tabs.Tab
import app.tabs.TabHost
import app.tracking.Tracker
import app.updater.AppUpdateManager
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CancellationException

abstract class BaseDashboardViewModel(
        private val appUpdateManager: AppUpdateManager,
        private val backgroundImageProvider: BackgroundImageSource,
        notificationTokenRegistrationManager: PushTokenRegistrar,
        private val tracker: Tracker
) : BaseViewModel<BaseDashboardViewModel.ActivityCallbacks>(), TabHost {

    /**
     * Implemented by the dashboard activity and reached through owner, so each call is skipped
     * while owner is null.
     */
    interface ActivityCallbacks {
        fun onArgumentsReceived(args: Bundle)
        fun isBackHandled(): Boolean
    }

    private var navigationListener: NavController.OnDestinationChangedListener? = null
    lateinit var navController: NavController

    fun getBackgroundImageKey(): String {
        return backgroundImageProvider.getImageUri().toString()
    }

    init {
        // Runs once at construction; success and failure are only logged.
        notificationTokenRegistrationManager.registerPushToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Logger.log.info("registerTokenCompletable success") }
                ) { e -> Logger.log.error(e, "registerTokenCompletable error") }
    }

    private fun observeBackgroundImage() {
        // Emitted values are ignored; each one only tells the binding to reread backgroundImageKey
        // through getBackgroundImageKey.
        backgroundImageProvider.getImageUriObservable()
                .subscribe(
                        {
                            notifyPropertyChanged(BR.backgroundImageKey)
                        },
                        { e ->
                            Logger.log.error(e, "Failed to load background image")
                        })
                .addActiveDisposable()
    }

    private fun requestAppUpdate() = launchOnInactive {
        // Cancellation is rethrown so it is not logged as a failed update. An AppException is kept
        // as is, and any other throwable is wrapped in ResultException. The success value is
        // discarded.
        val result = try {
            Result.success(appUpdateManager.requestUpdate())
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        result.exceptionOrNull()?.let {
            Logger.log.error(it, "Failed to check app update")
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Expects the listener set by the preceding onActive; the !! throws otherwise.
        navController.removeOnDestinationChangedListener(navigationListener!!)
        navigationListener = null
        navigationDispatcher.setNavigatedCallback(null)
    }

    override fun onActive() {
        super.onActive()
        observeBackgroundImage()
        registerNavListener()
        navigationDispatcher.setNavigatedCallback(navigationArgsConsumer)
        requestAppUpdate()
    }

    private val navigationArgsConsumer: (args: Bundle) -> Unit = { owner?.onArgumentsReceived(it) }

    private fun registerNavListener() {
        navigationListener = NavController.OnDestinationChangedListener { _: NavController, destination: NavDestination, args: Bundle? -> onDestinationChanged(destination, args) }
        navController.addOnDestinationChangedListener(navigationListener!!)
    }

    private fun onDestinationChanged(destination: NavDestination, args: Bundle?) {
        // Tabs are matched on the graph that contains the destination, not on the destination
        // itself.
        val parentNavGraphId = destination.parent!!.id
        handleDestinationChanged(parentNavGraphId, destination, args)
    }

    private fun handleDestinationChanged(navGraphId: Int, destination: NavDestination, args: Bundle?) {
        val tab = resolveTabForDestination(navGraphId, destination, args)
        // Each tab whose NavTab equals the resolved one is selected and all others are cleared; if
        // the resolved tab equals none in the list, all end up unselected.
        tabs.forEach { it.setSelected(it.tab == tab) }
        notifyTabsChanged()
    }

    protected open fun resolveTabForDestination(navGraphId: Int, destination: NavDestination, args: Bundle?): NavTab = tabs.findNavGraphTab(navGraphId)

    /**
     * Every tap is tracked, even when nothing follows. If the tab is already selected and the top
     * screen handles back, nothing more happens. Otherwise it pops to startDestinationId, and only
     * if that destination is not on the back stack does it send a new request that pops to
     * rootDestinationId while keeping the root. For example, tapping the selected tab from a deep
     * screen returns to its start.
     */
    protected fun Tab.navigateTo(@IdRes startDestinationId: Int, navDirections: NavDirections) {
        tracker.trackTabClick(tab)
        val navOptions = NavOptions.Builder()
                .setPopUpTo(rootDestinationId, inclusive = false)
                .build()

        val groupDirections = navDirections.createRequest(
                options = navOptions
        )
        val isBackHandled = isSelected && owner?.isBackHandled() == true
        if (!isBackHandled && !navController.popBackStack(startDestinationId, inclusive = false)) {
            navigationDispatcher.navigateTo(directions = groupDirections)
        }
    }

    @get:IdRes
    abstract val rootDestinationId: Int

    abstract val navigationDispatcher: RxNavigator

    abstract fun createDefaultTab(): NavTab

    /**
     * The first tab whose own graph id or sibling ids include navGraphId wins, so list order
     * decides overlaps; with no match, createDefaultTab supplies one.
     */
    private fun List<Tab>.findNavGraphTab(navGraphId: Int): NavTab {
        return firstOrNull { it.tab.navGraphId == navGraphId || it.tab.siblingNavGraphIds.contains(navGraphId) }?.tab ?: createDefaultTab()
    }
}
