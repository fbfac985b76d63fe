/*
 * Dagger module that builds the coupon use cases from the coupons API and the stores repository,
 * and parses campaign content with the app's Json. It creates the coupon list, details and rewards
 * view models from those pieces. The singleton CouponNavigator is bound into the navigator map
 * under five nav graph ids, so that one instance keeps a start destination for each graph id. No
 * provider here has a scope, so every injection runs the provider again and gets a new object.
 */
package app.coupons.inject

import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponByCampaignIdUseCase
import app.coupon.usecase.ObserveCouponByIdUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.navigation.CouponNavigator
import app.coupons4.CouponDetailsViewModel
import app.tracking.Tracker
import app.coupons.offers.ActivatedOffersHeaderItem
import app.coupons.offers.ActivatedOffersViewModel
import app.coupons.offers.CalgaryOfferCouponsListViewModel
import app.shoppinglist.selection.ShoppingListExternalItemsManager
import app.dialogs.DialogManager
import app.navigation5.BaseNavigationViewModel
import app.stores.StoresRepository
import com.ixtafen.core.features.FeatureProvider
import com.pelnoren.store.R
import coupon.api.CouponApi
import coupons.CampaignContentMapper
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import kotlinx.serialization.json.Json

/**
 * coupons-games: the coupon screens' use cases over the coupons API, the app's campaign content parser,
 * the coupons graph's navigator and the coupon lists' view models.
 */
@Module
class CouponsModule {
    /**
     * The injected Json is passed in as is. The app.campaign.CampaignContentMapper taken by
     * several providers below is a different type and is not supplied by this method.
     */
    @Provides
    fun provideCampaignContentMapper(json: Json): CampaignContentMapper = CampaignContentMapper(json)

    /**
     * Each use case here pairs the coupons API with the stores repository.
     */
    @Provides
    fun provideActivateCoupon(api: CouponApi, stores: StoresRepository) = ActivateCouponUseCase(api, stores)

    @Provides
    fun provideObserveCouponById(api: CouponApi, stores: StoresRepository) = ObserveCouponByIdUseCase(api, stores)

    @Provides
    fun provideObserveCouponByCampaignId(api: CouponApi, stores: StoresRepository) =
        ObserveCouponByCampaignIdUseCase(api, stores)

    @Provides
    @IntoMap
    @IntKey(R.id.game_coupons_nav_graph)
    fun provideGameCouponsNavigator(navigator: CouponNavigator): BaseNavigationViewModel = navigator

    @Provides
    @IntoMap
    @IntKey(R.id.coupon_details_nav_graph)
    fun provideCouponDetailsNavigator(navigator: CouponNavigator): BaseNavigationViewModel = navigator

    @Provides
    @IntoMap
    @IntKey(R.id.offers_nav_graph)
    fun provideOffersNavigator(navigator: CouponNavigator): BaseNavigationViewModel = navigator

    /**
     * The arguments are passed by position, so their order must follow the view model's
     * constructor.
     */
    @Provides
    fun provideOfferCouponsListViewModel(
        activateCoupon: ActivateCouponUseCase,
        parser: CampaignContentMapper,
        dialogManager: DialogManager,
        features: FeatureProvider,
        navigator: CouponNavigator,
        observeCoupons: ObserveCouponsUseCase,
        shoppingListItems: ShoppingListExternalItemsManager,
    ) = CalgaryOfferCouponsListViewModel(activateCoupon, parser, dialogManager, features, navigator, observeCoupons, shoppingListItems)

    @Provides
    @IntoMap
    @IntKey(R.id.app_coupons_nav_graph)
    fun provideAppCouponsNavigator(navigator: CouponNavigator): BaseNavigationViewModel = navigator

    /**
     * The activated-offers view model is wrapped in PriceTagBase. provideActivatedOffersHeaderItem
     * builds another ActivatedOffersViewModel, so the two are separate instances.
     */
    @Provides
    fun provideAppCouponsOverviewViewModel(
        parser: app.campaign.CampaignContentMapper,
        navigator: CouponNavigator,
        observeCoupons: ObserveCouponsUseCase,
    ) = app.campaign.PriceTagBase(ActivatedOffersViewModel(parser, navigator, observeCoupons))

    /**
     * The app list and details view models take app.campaign.CampaignContentMapper, not the
     * coupons mapper provided at the top of this module.
     */
    @Provides
    fun provideAppCouponsListViewModel(
        activateCoupon: ActivateCouponUseCase,
        dialogManager: DialogManager,
        observeCoupons: ObserveCouponsUseCase,
        parser: app.campaign.CampaignContentMapper,
        navigator: CouponNavigator,
    ) = app.coupons5.CouponsListViewModel(activateCoupon, dialogManager, observeCoupons, parser, navigator)

    @Provides
    fun provideAppCouponDetailsViewModel(
        activateCoupon: ActivateCouponUseCase,
        parser: app.campaign.CampaignContentMapper,
        dialogManager: DialogManager,
        navigator: CouponNavigator,
        observeById: ObserveCouponByIdUseCase,
        observeByCampaignId: ObserveCouponByCampaignIdUseCase,
        tracker: Tracker,
    ) = app.coupon.details.CouponDetailsViewModel(activateCoupon, parser, dialogManager, navigator, observeById, observeByCampaignId, tracker)

    @Provides
    @IntoMap
    @IntKey(R.id.rewards_nav_graph)
    fun provideRewardsNavigator(navigator: CouponNavigator): BaseNavigationViewModel = navigator

    @Provides
    fun provideRewardsListViewModel(
        activateCoupon: ActivateCouponUseCase,
        dialogManager: DialogManager,
        observeCoupons: ObserveCouponsUseCase,
        parser: app.campaign.CampaignContentMapper,
        features: FeatureProvider,
        navigator: CouponNavigator,
    ) = rewards.coupons.ui.RewardsListFragment(activateCoupon, dialogManager, observeCoupons, parser, features, navigator)

    /**
     * There are two CouponDetailsViewModel types. This one, from app.coupons4, also takes feature
     * flags and the shopping list items manager. The other, app.coupon.details, is built above.
     * Each provider returns its own type, so Dagger keeps them apart.
     */
    @Provides
    fun provideCouponDetailsViewModel(
        activateCoupon: ActivateCouponUseCase,
        parser: CampaignContentMapper,
        dialogManager: DialogManager,
        navigator: CouponNavigator,
        observeById: ObserveCouponByIdUseCase,
        observeByCampaignId: ObserveCouponByCampaignIdUseCase,
        features: FeatureProvider,
        shoppingListItems: ShoppingListExternalItemsManager,
        tracker: Tracker,
    ) = CouponDetailsViewModel(
        activateCoupon, parser, dialogManager, navigator, observeById, observeByCampaignId, features, shoppingListItems, tracker
    )

    /**
     * The header item receives the navigator twice, directly and inside its new
     * ActivatedOffersViewModel, and both are the same singleton instance.
     */
    @Provides
    fun provideActivatedOffersHeaderItem(
        parser: app.campaign.CampaignContentMapper,
        navigator: CouponNavigator,
        observeCoupons: ObserveCouponsUseCase,
    ) = ActivatedOffersHeaderItem(ActivatedOffersViewModel(parser, navigator, observeCoupons), navigator)

    /**
     * Takes the same inputs as the rewards list, except that it uses the
     * coupons.CampaignContentMapper provided above instead of the app.campaign one.
     */
    @Provides
    fun provideGameCouponsListViewModel(
        activateCoupon: ActivateCouponUseCase,
        dialogManager: DialogManager,
        observeCoupons: ObserveCouponsUseCase,
        parser: CampaignContentMapper,
        features: FeatureProvider,
        navigator: CouponNavigator,
    ) = GameCouponsListViewModel(activateCoupon, dialogManager, observeCoupons, parser, features, navigator)
}
