/*
 * Sets a GameCouponsListFragment's viewModelProvider field to the given provider, through which
 * the fragment can then obtain GameCouponsListViewModel instances.
 */
package app.coupons.inject;

import com.pelnoren.store.coupons.rewards.GameCouponsListFragment;

import javax.inject.Provider;

public final class CouponsListFragmentInjector {

    public static void injectFactory(
            final GameCouponsListFragment fragment,
            final Provider<GameCouponsListViewModel> viewModelFactory
    ) {
        fragment.viewModelProvider = viewModelFactory;
    }
}
