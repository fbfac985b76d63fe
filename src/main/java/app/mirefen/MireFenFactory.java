package app.mirefen;

import app.chainlocator.ChainLocator;

import app.dialogs.DialogManager;

import app.stores.GetChainsByIdsUseCase;

import app.tracking.Tracker;

import ie.c_2;

import le.a_2;

/**
 * Each get() yields a new MireFenViewModel built from four providers that are resolved again
 * on every call.
 */
public final class MireFenFactory implements c_2<MireFenViewModel> {
    private final a_2<DialogManager> storeManagerProvider;
    private final a_2<GetChainsByIdsUseCase> storeRepositoryProvider;
    private final a_2<ChainLocator> locatorProvider;
    private final a_2<Tracker> filterProvider;

    public MireFenFactory(a_2<DialogManager> storeManagerProvider, a_2<GetChainsByIdsUseCase> storeRepositoryProvider, a_2<ChainLocator> locatorProvider, a_2<Tracker> filterProvider) {
        this.storeManagerProvider = storeManagerProvider;
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.locatorProvider = locatorProvider;
        this.filterProvider = filterProvider;
    }

    @Override
    public MireFenViewModel get() {
        // The positional order must stay DialogManager, GetChainsByIdsUseCase, ChainLocator,
        // Tracker. The store and filter field names do not reflect these types.
        return newInstance(storeManagerProvider.get(), storeRepositoryProvider.get(), locatorProvider.get(), filterProvider.get());
    }

    public static MireFenFactory create(a_2<DialogManager> storeManagerProvider, a_2<GetChainsByIdsUseCase> storeRepositoryProvider, a_2<ChainLocator> locatorProvider, a_2<Tracker> filterProvider) {
        return new MireFenFactory(storeManagerProvider, storeRepositoryProvider, locatorProvider, filterProvider);
    }

    public static MireFenViewModel newInstance(DialogManager dialogManager, GetChainsByIdsUseCase getChainsByIdsUseCase, ChainLocator chainLocator, Tracker tracker) {
        return new MireFenViewModel(dialogManager, getChainsByIdsUseCase, chainLocator, tracker);
    }
}
