package com.pelnoren.store.host

import android.app.Application
import keystore.AndroidKeyStoreProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part of an app start: Robolectric creates a new Application for every test in one JVM, where
 * a device starts a new process. Before each Application is created, this clears the process-wide state a
 * new process would not have: the app's component manager (which builds the Dagger graph once per process),
 * WorkManager's instance (initialised once per process by the Application) and the activity tracker's
 * current activity, and the log handlers and enhancers each start adds to the process-wide logger. It also puts in place the
 * device facility the app's start reads and Robolectric lacks: the Android Keystore (its stand-in in stubs/).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        clearStatics("app.di4.ComponentsManagerImpl", "app", "appComponent", "authComponent")
        clearStatics("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance")
        clearStatics("app.dialogs.ActivityTracker", "current")
        emptyStatics("com.ixtafen.core.logging.Logger", "logHandlers", "logEnhancers")
        AndroidKeyStoreProvider.install()
    }

    companion object {
        /**
         * A process restart, as a device does after a developer setting changed: the process-wide state is
         * cleared and the Application's onCreate runs again, reading the settings as they are now.
         */
        fun restart(app: Application) {
            FreshProcess().onSetupApplicationState()
            app.onCreate()
        }
    }

    private fun emptyStatics(className: String, vararg fields: String) {
        val type = runCatching { Class.forName(className) }.getOrNull() ?: return
        for (name in fields) {
            val field = runCatching { type.getDeclaredField(name) }.getOrNull() ?: continue
            field.isAccessible = true
            (field.get(null) as? MutableCollection<*>)?.clear()
        }
    }

    private fun clearStatics(className: String, vararg fields: String) {
        val type = runCatching { Class.forName(className) }.getOrNull() ?: return
        for (name in fields) {
            val field = runCatching { type.getDeclaredField(name) }.getOrNull() ?: continue
            field.isAccessible = true
            field.set(null, null)
        }
    }
}
