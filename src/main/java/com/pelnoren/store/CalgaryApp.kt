/*
 * Sets up process-wide services when the Android application starts, and serves as the Dagger
 * injector host and the WorkManager worker-factory provider. onCreate runs three phases in order:
 * library setup (AppConfig values, the RxJava error handler, StrictMode, list limits, the
 * component manager, logging and Qualtrics), then the injected initializer manager and trackers,
 * then initializeComponent. Fields marked @Inject are lateinit, so reading one before injection
 * throws UninitializedPropertyAccessException.
 */
package com.pelnoren.store

import timber.log.Timber as a_2
import android.app.Application
import android.os.Build
import android.os.StrictMode
import app.binding2.getScreenSize
import app.config.AppConfig
import app.core.AppComponentInitializerManager
import app.di4.ComponentsManagerImpl
import app.dialogs.ActivityTracker
import app.navigation3.HalvedBlob
import app.navigation3.LimitDefaults
import app.navigation3.StoreBrand
import com.ixtafen.logging.eventlog.EventLogHandler
import com.qualtrics.digital.Qualtrics
import com.uber.rxdogtag.RxDogTag
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector as ActivityEngine
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import lifecycle.ForegroundTracker
import shoppinglist.ListLimits
import kotlinx.datetime.TimeZone as TimeZoneProvider
import java.util.Locale
import work.factory.MapWorkerFactory
import work.factory.WorkManagerConfigurationProvider

class CalgaryApp : Application(), ActivityEngine, WorkManagerConfigurationProvider {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appComponentInitializerManager: AppComponentInitializerManager

    @Inject
    lateinit var appForegroundChecker: ForegroundTracker

    @Inject
    lateinit var activityEngine: ActivityTracker

    /**
     * Returns the injected dispatcher, through which dagger.android finds injectors for activities
     * and other framework classes.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    @Inject
    override lateinit var workerFactory: MapWorkerFactory

    @Inject
    lateinit var eventLogHandler: EventLogHandler


    override fun onCreate() {
        super.onCreate()
        initializeLibraries()
        initComponents()
        initializeComponent(this)
        a_2.d("Application initialized successfully!")
    }

    private fun initComponents() {
        appComponentInitializerManager.initialize()
        appForegroundChecker.register()
        activityEngine.registerActivityCallbacks(this)
    }

    private fun initializeLibraries() {
        // Runs before enableStrictMode and initLogging, which read AppConfig.isDebugMode and
        // AppConfig.isProductionRelease.
        configureAnalytics()
        setupRxErrorHandler()
        RxDogTag.install()
        enableStrictMode()
        initPlugins()
        // runBlocking holds the main thread until the suspending initialize returns, so later
        // steps run after it has finished.
        runBlocking { ComponentsManagerImpl.initialize(this@CalgaryApp) }
        initLogging()
        Qualtrics.instance().initializeProject("BRAND_ID_PLACEHOLDER", "PROJECT_ID_PLACEHOLDER", this)
    }

    private fun initPlugins() {
        ListLimits.limit = LimitDefaults.DEFAULT_LIMIT
    }

    private fun configureAnalytics() {
        val size = getScreenSize(this)
        // The last two arguments are lambdas, so a locale and a time zone are built each time
        // AppConfig invokes them.
        AppConfig.configure(
            "com.pelnoren.store",
            "1.8.0",
            360767,
            getString(HalvedBlob.baseUrl),
            getString(HalvedBlob.clientId),
            getString(HalvedBlob.appName),
            false,
            StoreBrand.DEFAULT,
            size.width,
            size.height,
            { defaultLocale() },
            { loggerConfig() }
        )
    }

    private fun initLogging() {
        // The thread-tagging tree is planted only outside production releases; the event log
        // handler is added in every build.
        if (!AppConfig.isProductionRelease) {
            a_2.plant(ThreadNameLogTree())
        }
        com.ixtafen.core.logging.Logger.addLogHandler(this.eventLogHandler)
    }

    protected fun setupRxErrorHandler() {
        // For undeliverable errors, an UndeliverableException is only logged, any other Exception
        // is rethrown unchanged, and any other Throwable, such as an Error, is wrapped in an
        // Exception before being thrown.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                a_2.e(e, "Undeliverable exception encountered: ")
            } else if (e is Exception) {
                throw e
            } else {
                throw Exception(e)
            }
        }
    }

    private fun enableStrictMode() {
        // In debug mode only, flags every thread violation except custom slow calls and disk reads
        // and writes, logging each and showing a dialog.
        if (AppConfig.isDebugMode) {
            val builder = StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .permitCustomSlowCalls()
                .permitDiskReads()
                .permitDiskWrites()

            StrictMode.setThreadPolicy(builder.penaltyLog().penaltyDialog().build())

            // detectUnsafeIntentLaunch exists only from API 31; a violation is logged, then
            // penaltyDeath ends the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                StrictMode.setVmPolicy(
                    StrictMode.VmPolicy.Builder()
                        .detectUnsafeIntentLaunch()
                        .penaltyLog()
                        .penaltyDeath()
                        .build()
                )
            }
        }
    }

    // Prefixes each log tag with the name of the current thread.
    private class ThreadNameLogTree internal constructor() : a_2.DebugTree() {
        /**
         * On thread "main" with default tag "CalgaryApp" this gives "main/CalgaryApp"; a null
         * default tag becomes the text "null".
         */
        override fun createStackElementTag(element: StackTraceElement): String? {
            return "${Thread.currentThread().name}/${super.createStackElementTag(element)}"
        }
    }

    companion object {
        private fun defaultLocale(): Locale {
            return Locale("en", "CA")
        }

        private fun loggerConfig(): TimeZoneProvider {
            return TimeZoneProvider.currentSystemDefault()
        }
    }
}
