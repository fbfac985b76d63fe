package com.pelnoren.store.host

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.work.impl.WorkManagerImpl
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import org.robolectric.Robolectric
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part of an app start: Robolectric creates a new Application for every test in one JVM, where
 * a device starts a new process. Before each Application is created, this clears the process-wide state a
 * new process would not have: the app's component manager (which builds the Dagger graph once per process),
 * WorkManager's instance (initialised once per process by the Application), the activity tracker's
 * current activity and ML Kit's context (initialised once per process by its init provider), and the log handlers
 * and enhancers each start adds to the process-wide logger, whose logs still being handed on are stopped and
 * awaited first. It also puts in place the device facility the app's start reads and Robolectric lacks: the
 * Android Keystore (its stand-in in stubs/).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        emptyStatics("com.ixtafen.core.logging.Logger", "logHandlers", "logEnhancers")
        settleLogger()
        clearStatics("app.di4.ComponentsManagerImpl", "app", "appComponent", "authComponent")
        clearStatics("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance")
        clearStatics("app.dialogs.ActivityTracker", "current")
        clearStatics("com.google.mlkit.common.sdkinternal.MlKitContext", "zzb")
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

        /**
         * The content providers the app's manifest declares, created as a device creates them at the process start
         * (highest initOrder first; a library's init provider sets the library up from the app's settings): Robolectric
         * creates none. The app's onCreate has run by then, which reads none of what they set up.
         */
        fun createProviders(app: Application) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .sortedByDescending { it.initOrder }
                .forEach {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
                }
        }
    }

    /**
     * A log of the previous start still on its way (e.g. a call failing as its test's server stops) ends in that
     * start's event-log handler, which stores it and then asks WorkManager for the process's instance: with the
     * instance cleared, that initialises WorkManager on demand from the old Application, and the new start's own
     * initialisation then throws "already initialized". The logger's coroutines are cancelled and awaited before
     * the reset. The earlier Application still runs (a process would be gone): a call of it failing later logs
     * through the new start's handler, so the fresh scope runs logs only once the new start has initialised
     * WorkManager.
     */
    private fun settleLogger() {
        val field = runCatching { Class.forName("com.ixtafen.core.logging.Logger").getDeclaredField("scope") }.getOrNull() ?: return
        field.isAccessible = true
        val job = (field.get(null) as CoroutineScope).coroutineContext[Job] ?: return
        field.set(null, CoroutineScope(AfterWorkManagerStart + SupervisorJob()))
        job.cancel()
        runBlocking { withTimeoutOrNull(10_000) { job.join() } }
    }

    private object AfterWorkManagerStart : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, Runnable {
            val until = System.nanoTime() + 10_000_000_000
            while (WorkManagerImpl.getInstance() == null && System.nanoTime() < until) Thread.sleep(5)
            block.run()
        })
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
