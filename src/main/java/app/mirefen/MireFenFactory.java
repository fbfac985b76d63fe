/*
 * Dagger factory that builds a MireFenViewModel from a dialog manager, a use case that fetches
 * chains by ids, a ChainLocator and a Tracker. create() wraps the providers. get() resolves them
 * and forwards them to newInstance(), which calls the constructor in the same argument order.
 */
package app.mirefen;

import app.chainlocator.ChainLocator;

import app.dialogs.DialogManager;

import app.stores.GetChainsByIdsUseCase;

import app.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() yields a new MireFenViewModel built from four providers that are resolved again
 * on every call.
 */
public final class MireFenFactory implements Factory<MireFenViewModel> {
    /**
     * The field names do not match the types. storeManagerProvider holds the DialogManager,
     * storeRepositoryProvider holds the chain lookup use case, locatorProvider holds the
     * ChainLocator and filterProvider holds the Tracker.
     */
    private final Provider<DialogManager> storeManagerProvider;
    private final Provider<GetChainsByIdsUseCase> storeRepositoryProvider;
    private final Provider<ChainLocator> locatorProvider;
    private final Provider<Tracker> filterProvider;

    public MireFenFactory(Provider<DialogManager> storeManagerProvider, Provider<GetChainsByIdsUseCase> storeRepositoryProvider, Provider<ChainLocator> locatorProvider, Provider<Tracker> filterProvider) {
        this.storeManagerProvider = storeManagerProvider;
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.locatorProvider = locatorProvider;
        this.filterProvider = filterProvider;
    }

    @Override
    public MireFenViewModel get() {
        // Providers are called in constructor order on each get(). Any sharing of the underlying
        // objects comes from the providers, not from this method.
        return newInstance(storeManagerProvider.get(), storeRepositoryProvider.get(), locatorProvider.get(), filterProvider.get());
    }

    public static MireFenFactory create(Provider<DialogManager> storeManagerProvider, Provider<GetChainsByIdsUseCase> storeRepositoryProvider, Provider<ChainLocator> locatorProvider, Provider<Tracker> filterProvider) {
        return new MireFenFactory(storeManagerProvider, storeRepositoryProvider, locatorProvider, filterProvider);
    }

    /**
     * Direct construction path that skips the providers. Its argument order must match the
     * MireFenViewModel constructor.
     */
    public static MireFenViewModel newInstance(DialogManager dialogManager, GetChainsByIdsUseCase getChainsByIdsUseCase, ChainLocator chainLocator, Tracker tracker) {
        return new MireFenViewModel(dialogManager, getChainsByIdsUseCase, chainLocator, tracker);
    }
}
