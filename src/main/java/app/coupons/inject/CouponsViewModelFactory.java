/*
 * Builds GameCouponsListViewModel instances for dependency injection from six providers, one per
 * constructor argument. create only wraps the providers in a factory. get pulls one value from
 * each provider in a fixed order and passes them to newInstance. newInstance calls the view model
 * constructor directly, so code that already holds the six dependencies can skip the providers.
 */
package app.coupons.inject;

import app.coupon.usecase.ActivateCouponUseCase;
import app.coupon.usecase.ObserveCouponsUseCase;
import app.dialogs.DialogManager;

import coupons.CampaignContentMapper;

import com.ixtafen.core.features.FeatureProvider;

import dagger.internal.Factory;

import app.coupons.navigation.CouponNavigator;

import javax.inject.Provider;

public final class CouponsViewModelFactory implements Factory<GameCouponsListViewModel> {

    /**
     * Field names here do not describe their types, so go by the generic type when wiring: this
     * provider supplies the ActivateCouponUseCase.
     */
    private final Provider<ActivateCouponUseCase> sessionProvider;

    private final Provider<DialogManager> configProvider;

    private final Provider<ObserveCouponsUseCase> apiProvider;

    private final Provider<CampaignContentMapper> storageProvider;

    private final Provider<FeatureProvider> featuresProvider;

    private final Provider<CouponNavigator> analyticsProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is created until get runs.
     */
    public CouponsViewModelFactory(
            final Provider<ActivateCouponUseCase> sessionProvider,
            final Provider<DialogManager> configProvider,
            final Provider<ObserveCouponsUseCase> apiProvider,
            final Provider<CampaignContentMapper> storageProvider,
            final Provider<FeatureProvider> featuresProvider,
            final Provider<CouponNavigator> analyticsProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.featuresProvider = featuresProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CouponsViewModelFactory create(
            final Provider<ActivateCouponUseCase> sessionProvider,
            final Provider<DialogManager> configProvider,
            final Provider<ObserveCouponsUseCase> apiProvider,
            final Provider<CampaignContentMapper> storageProvider,
            final Provider<FeatureProvider> featuresProvider,
            final Provider<CouponNavigator> analyticsProvider
    ) {
        return new CouponsViewModelFactory(
                sessionProvider,
                configProvider,
                apiProvider,
                storageProvider,
                featuresProvider,
                analyticsProvider
        );
    }

    /**
     * Passes its six arguments straight to the view model constructor in the same order, without
     * going through any provider.
     */
    public static GameCouponsListViewModel newInstance(
            final ActivateCouponUseCase actionHandler,
            final DialogManager dialogController,
            final ObserveCouponsUseCase sessionController,
            final CampaignContentMapper successFactory,
            final FeatureProvider campaignConfig,
            final CouponNavigator handler
    ) {
        return new GameCouponsListViewModel(
                actionHandler,
                dialogController,
                sessionController,
                successFactory,
                campaignConfig,
                handler
        );
    }

    /**
     * Each call asks every provider for a value and builds a new view model, so two get calls give
     * two instances. The provider order here must match newInstance's parameter order.
     */
    @Override
    public GameCouponsListViewModel get() {
        return newInstance(
                this.sessionProvider.get(),
                this.configProvider.get(),
                this.apiProvider.get(),
                this.storageProvider.get(),
                this.featuresProvider.get(),
                this.analyticsProvider.get()
        );
    }
}
