/*
 * Declares two multibound collections that may stay empty: the child worker factories keyed by
 * worker class, and the start-up initializers. It builds a MapWorkerFactory and an
 * AppComponentInitializerManager from them, and the manager also takes the dispatchers provided
 * here.
 */
package app.di4

import androidx.work.ListenableWorker
import app.core.AppComponentInitializerManager
import app.core.ComponentInitializer
import coroutines.DefaultDispatcherProvider
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import javax.inject.Provider
import work.factory.MapWorkerFactory

/** Background work: the WorkManager factory over the workers bound into the map, and the start-up initializers. */
@Module
abstract class SyncModule {

    @Multibinds
    abstract fun workerFactories(): Map<Class<out ListenableWorker>, MapWorkerFactory.ChildWorkerFactory>

    @Multibinds
    abstract fun componentInitializers(): Set<ComponentInitializer>

    companion object {
        @Provides
        fun provideWorkerFactory(
            workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<MapWorkerFactory.ChildWorkerFactory>>,
        ): MapWorkerFactory = MapWorkerFactory(workerFactories)

        @Provides
        fun provideInitializerManager(
            dispatchers: DispatcherProvider,
            initializers: Set<@JvmSuppressWildcards ComponentInitializer>,
        ): AppComponentInitializerManager = AppComponentInitializerManager(dispatchers, initializers)

        // This binding is unscoped, so each injection gets a new DefaultDispatcherProvider.
        @Provides
        fun provideDispatchers(): DispatcherProvider = DefaultDispatcherProvider()
    }
}
