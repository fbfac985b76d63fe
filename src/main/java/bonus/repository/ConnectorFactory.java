package bonus.repository;

import app.bonus.mock.BonusWebService;

import coroutines.DispatcherProvider;

import ie.c_2;

import le.a_2;

/**
 * Creates a fresh BonusRepositoryImpl on every get(). No instance is cached here.
 */
public final class ConnectorFactory implements c_2<BonusRepositoryImpl> {

    private final a_2<DispatcherProvider> sourceProvider;

    private final a_2<BonusWebService> tokenProvider;

    public ConnectorFactory(
            final a_2<DispatcherProvider> sourceProvider,
            final a_2<BonusWebService> tokenProvider
    ) {
        this.sourceProvider = sourceProvider;
        this.tokenProvider = tokenProvider;
    }

    public static ConnectorFactory create(
            final a_2<DispatcherProvider> sourceProvider,
            final a_2<BonusWebService> tokenProvider
    ) {
        return new ConnectorFactory(sourceProvider, tokenProvider);
    }

    /**
     * Builds from values that are already resolved. get() reads both providers and delegates here.
     */
    public static BonusRepositoryImpl newInstance(
            final DispatcherProvider hostEngine,
            final BonusWebService tokenManager
    ) {
        return new BonusRepositoryImpl(hostEngine, tokenManager);
    }

    @Override
    public BonusRepositoryImpl get() {
        return newInstance(
                this.sourceProvider.get(),
                this.tokenProvider.get()
        );
    }
}
