/*
 * Creates a GoogleDemoAppUpdateResolver from a DialogManager, a GoogleServicesChecker and
 * UpdatePreferences. On each get() all three providers are asked, left to right, and the values go
 * to the static newSyncWorker, which only invokes the constructor. Nothing is cached or
 * null-checked.
 */
package app.google;

import app.dialogs.DialogManager;

import app.di.factories.UpdatePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncWorkerFactory implements Factory<GoogleDemoAppUpdateResolver> {
    /**
     * moduleProvider supplies the DialogManager and clientProvider supplies the UpdatePreferences;
     * neither relates to GoogleServicesModule.
     */
    private final Provider<DialogManager> moduleProvider;
    private final Provider<GoogleServicesChecker> repositoryProvider;
    private final Provider<UpdatePreferences> clientProvider;

    public SyncWorkerFactory(Provider<DialogManager> moduleProvider,
                              Provider<GoogleServicesChecker> repositoryProvider,
                              Provider<UpdatePreferences> clientProvider) {
        this.moduleProvider = moduleProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    public static SyncWorkerFactory create(Provider<DialogManager> moduleProvider,
                                            Provider<GoogleServicesChecker> repositoryProvider,
                                            Provider<UpdatePreferences> clientProvider) {
        return new SyncWorkerFactory(moduleProvider, repositoryProvider, clientProvider);
    }

    /**
     * The parameters module and client carry the DialogManager and the UpdatePreferences, in the
     * same order as the resolver's constructor.
     */
    public static GoogleDemoAppUpdateResolver newSyncWorker(DialogManager module,
                                                             GoogleServicesChecker repository, UpdatePreferences client) {
        return new GoogleDemoAppUpdateResolver(module, repository, client);
    }

    @Override
    public GoogleDemoAppUpdateResolver get() {
        return newSyncWorker(moduleProvider.get(), repositoryProvider.get(), clientProvider.get());
    }

}
