/*
 * Builds one app-wide dependency graph, installs it into several static component holders, and can
 * switch those holders to a child component built from it and back again. initialize must run once
 * before load or reload, because both read the lateinit app and appComponent. All three entry
 * points hold the same mutex, so they never interleave. load does nothing while a child exists,
 * and reload drops the child and reinstalls the app-level graph.
 */
package app.di4

import app.auth2.AsyncTaskRunner
import app.config.CoreComponent
import app.navigation5.NavigationComponent
import app.tracking.CoreTrackingComponent
import app.ui.CoreUiComponent
import auth.AuthComponent
import com.pelnoren.store.CalgaryApp
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.notifications.CoreNotificationsAuthComponent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import log.AppLog

object ComponentsManagerImpl : AsyncTaskRunner {
    private lateinit var app: CalgaryApp
    private lateinit var appComponent: AppComponent
    private var authComponent: AppSubcomponent? = null
    private val mutex = Mutex()

    private fun initAppComponent() {
        // A second call fails here with IllegalStateException rather than building a second graph.
        check(!::appComponent.isInitialized) { "AppComponent already initialized." }
        appComponent = DaggerAppComponent
            .builder()
            .setSandboxModule(SandboxModule(app))
            .setDatabaseModule(DatabaseModule(app))
            .build()
    }

    private fun initAppDependencies() {
        // reload runs this again, so these holders point back at the app-level graph once the
        // child is dropped.
        CoreComponent.holder.setComponent(appComponent)
        NavigationComponent.setComponent(appComponent)
        CoreNotificationsAuthComponent.setCurrent()
        CoreTrackingComponent.initialize(appComponent)
        CoreUiComponent.setCoreUiComponent(appComponent)
        AuthComponent.setComponent(appComponent)
        Logger.setLogEnhancers(appComponent.getSerializers())
    }

    private fun initAuthDependencies(authComponent: AppSubcomponent) {
        NavigationComponent.setComponent(authComponent)
        CoreNotificationsAuthComponent.setCurrent(authComponent)
        CoreTrackingComponent.initialize(authComponent)
        AuthComponent.setComponent(authComponent)
        Logger.addLogEnhancers(authComponent.getSerializers())
    }

    override suspend fun load() = mutex.withLock {
        if (authComponent != null) {
            AppLog.warn("AuthComponent already initialized.")
            return@withLock
        }
        // The child comes from the app graph's factory, so calling load before initialize throws
        // UninitializedPropertyAccessException.
        val component = appComponent.getAppFactory().build()
        authComponent = component
        requireNotNull(component) { "AuthComponent not initialized." }
        initAuthDependencies(component)
        component.inject(app)
        AppLog.debug("AuthComponent created and injected.")
    }

    override suspend fun reload() = mutex.withLock {
        // Clearing the reference lets the next load build a fresh child instead of returning
        // early.
        authComponent = null
        initAppDependencies()
        appComponent.inject(app)
        AppLog.debug("AuthComponent destroyed and AppComponent injected.")
    }

    suspend fun initialize(application: CalgaryApp) = mutex.withLock {
        check(!::app.isInitialized) { "App already initialized." }
        app = application
        initAppComponent()
        initAppDependencies()
        appComponent.inject(app)
        AppLog.debug("AppComponent created and injected.")
    }
}
