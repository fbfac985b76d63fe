/*
 * Assigns the given CouponNavigator to a GameCouponsOverviewFragment's navigator field, which is
 * the only dependency this class sets on that fragment.
 */
package app.coupons.inject;

import com.pelnoren.store.coupons.rewards.GameCouponsOverviewFragment;

import app.coupons.navigation.CouponNavigator;

public final class GameCouponsOverviewFragmentInjector {

    public static void injectFactory(
            final GameCouponsOverviewFragment fragment,
            final CouponNavigator analyticsHandler
    ) {
        fragment.navigator = analyticsHandler;
    }
}
