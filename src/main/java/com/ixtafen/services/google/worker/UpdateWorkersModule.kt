/*
 * Registers a factory for the download worker and one for the install worker in a map keyed by
 * worker class, and binds AppUpdateResolver to GoogleAppUpdateResolver. Each factory holds
 * Providers rather than instances, so a dependency is fetched only when a worker is created, with
 * one get() per dependency for each worker.
 */
package com.ixtafen.services.google.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.model.color.ResourceDimensions
import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.services.google.AppUpdateResolver
import com.ixtafen.services.google.GoogleAppUpdateResolver
import coroutines.DispatcherProvider
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider
import kotlin.reflect.KClass
import lifecycle.ForegroundTracker
import work.factory.MapWorkerFactory

/** Map key of the app's worker factories: the worker class each one creates. */
@MapKey
annotation class WorkerKey(val value: KClass<out ListenableWorker>)

/**
 * Puts the two update workers into the worker factory map, so WorkManager creates them through the
 * app's MapWorkerFactory with their dependencies.
 */
@Module
class UpdateWorkersModule {

    /**
     * Workers ask for the interface, and any request for AppUpdateResolver resolves to the
     * injected GoogleAppUpdateResolver.
     */
    @Provides
    fun provideAppUpdateResolver(resolver: GoogleAppUpdateResolver): AppUpdateResolver = resolver

    /**
     * The WorkerKey files this factory under DownloadRecommendedAppUpdateWorker's class, so the
     * map entry is found by that worker class.
     */
    @Provides
    @IntoMap
    @WorkerKey(DownloadRecommendedAppUpdateWorker::class)
    internal fun provideDownloadWorkerFactory(
        appDispatchers: Provider<DispatcherProvider>,
        appForegroundChecker: Provider<ForegroundTracker>,
        appUpdateResolver: Provider<AppUpdateResolver>,
        dimenResources: Provider<ResourceDimensions>,
        snackbarManager: Provider<SnackbarManager>,
    ): MapWorkerFactory.ChildWorkerFactory = object : MapWorkerFactory.ChildWorkerFactory {
        // Arguments follow the worker constructor's order: dispatchers, foreground tracker,
        // resolver, context, dimensions, snackbars, then the WorkManager parameters.
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            DownloadRecommendedAppUpdateWorker(
                appDispatchers.get(),
                appForegroundChecker.get(),
                appUpdateResolver.get(),
                appContext,
                dimenResources.get(),
                snackbarManager.get(),
                params,
            )
    }

    @Provides
    @IntoMap
    @WorkerKey(InstallRecommendedAppUpdateWorker::class)
    fun provideInstallWorkerFactory(
        appDispatchers: Provider<DispatcherProvider>,
        appUpdateResolver: Provider<AppUpdateResolver>,
    ): MapWorkerFactory.ChildWorkerFactory = object : MapWorkerFactory.ChildWorkerFactory {
        // Besides the context and parameters that WorkManager passes, the install worker needs
        // only the dispatchers and the resolver.
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            InstallRecommendedAppUpdateWorker(appDispatchers.get(), appUpdateResolver.get(), appContext, params)
    }
}
