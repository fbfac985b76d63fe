/*
 * Supplies a MapWorkerFactory.ChildWorkerFactory to Dagger. get takes a worker factory from the
 * provider and passes it to EventLogModule.provideWorkerFactory, and returns that method's result.
 */
package com.ixtafen.logging.eventlog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import work.factory.MapWorkerFactory;

public final class EventLogRepositoryFactory implements Factory<MapWorkerFactory.ChildWorkerFactory> {

    private final EventLogModule module;

    private final Provider<EventLogWorker.WorkerFactory> workerFactoryProvider;

    public EventLogRepositoryFactory(EventLogModule module,
            Provider<EventLogWorker.WorkerFactory> workerFactoryProvider) {
        this.module = module;
        this.workerFactoryProvider = workerFactoryProvider;
    }

    public static EventLogRepositoryFactory create(EventLogModule module,
            Provider<EventLogWorker.WorkerFactory> workerFactoryProvider) {
        return new EventLogRepositoryFactory(module, workerFactoryProvider);
    }

    public static MapWorkerFactory.ChildWorkerFactory provideEventLogRepository(EventLogModule instance,
            EventLogWorker.WorkerFactory workerFactory) {
        // Preconditions.checkNotNull throws if the module method returns null, so get never hands
        // back null.
        return Preconditions.checkNotNull(instance.provideWorkerFactory(workerFactory));
    }

    @Override
    public MapWorkerFactory.ChildWorkerFactory get() {
        // The provider is asked on every call; whether that yields the same worker factory each
        // time depends on the provider given to create.
        return provideEventLogRepository(module, workerFactoryProvider.get());
    }
}
