package app.coupons.inject;

import com.pelnoren.store.coupons.rewards.GameCouponsListFragment;

import le.a_2;

public final class CouponsListFragmentInjector {

    public static void injectFactory(
            final GameCouponsListFragment fragment,
            final a_2<GameCouponsListViewModel> viewModelFactory
    ) {
        // Stores the provider itself, so the fragment decides when to obtain each view model.
        fragment.viewModelProvider = viewModelFactory;
    }
}
