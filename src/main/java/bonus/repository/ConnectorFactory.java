/*
 * Builds a BonusRepositoryImpl for injection from a DispatcherProvider and a BonusWebService, each
 * taken from its own provider. get resolves both on every call and passes them to newInstance,
 * which calls the repository constructor.
 */
package bonus.repository;

import app.bonus.mock.BonusWebService;

import coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectorFactory implements Factory<BonusRepositoryImpl> {

    /**
     * Field names do not follow the types: this provider yields the DispatcherProvider, and
     * tokenProvider yields the BonusWebService.
     */
    private final Provider<DispatcherProvider> sourceProvider;

    private final Provider<BonusWebService> tokenProvider;

    public ConnectorFactory(
            final Provider<DispatcherProvider> sourceProvider,
            final Provider<BonusWebService> tokenProvider
    ) {
        this.sourceProvider = sourceProvider;
        this.tokenProvider = tokenProvider;
    }

    public static ConnectorFactory create(
            final Provider<DispatcherProvider> sourceProvider,
            final Provider<BonusWebService> tokenProvider
    ) {
        return new ConnectorFactory(sourceProvider, tokenProvider);
    }

    public static BonusRepositoryImpl newInstance(
            final DispatcherProvider hostEngine,
            final BonusWebService tokenManager
    ) {
        return new BonusRepositoryImpl(hostEngine, tokenManager);
    }

    /**
     * Returns a new repository on each call, with the dispatcher always passed first.
     */
    @Override
    public BonusRepositoryImpl get() {
        return newInstance(
                this.sourceProvider.get(),
                this.tokenProvider.get()
        );
    }
}
