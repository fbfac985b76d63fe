/*
 * Lists the not-yet-activated offers for the selected chain, grouped by campaign type under
 * colored title rows. loadCoupons feeds the chain flow into the base observeCoupons, and each
 * chain emission first clears the list and shows progress. The callback onChainAndCouponsLoaded
 * then builds the list or shows an error, and refreshes the chain choices. Tapping a coupon opens
 * its details; activating one animates it and, with the shopping-list feature on, adds it to the
 * list.
 */
package app.coupons.offers

import app.coupon.R
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons.list.EmptyState
import app.coupons.list.ExceptionErrorState
import app.coupons.navigation.CouponNavigator
import app.dialogs.DialogManager
import app.logging.Logger
import app.result.Result
import app.result.getOrDefault
import app.shoppinglist.selection.ShoppingListExternalItemsManager
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.TextResource
import app.coupons2.Coupon
import app.coupons2.isActivated
import com.ixtafen.shoppinglist.domain.ShoppingListFeature
import com.ixtafen.stores.domain.Chain
import coupon.ui.CouponGroupTitleViewModel
import coupon.ui.CouponViewModel
import coupons.CalgaryCampaignContent as OfferCampaignContent
import coupons.CampaignContentMapper as OfferCampaignContentMapper
import coupons.createCalgaryShoppingListItem as addCoupon
import coupons.getChainColorResource
import coupons.getOfferTypes
import coupons.offers.chains.BaseOffersByChainListViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class CalgaryOfferCouponsListViewModel(
    activateCouponUseCase: ActivateCouponUseCase,
    private val campaignContentParser: OfferCampaignContentMapper,
    dialogManager: DialogManager,
    private val featureManager: FeatureProvider,
    private val navigator: CouponNavigator,
    observeCouponsUseCase: ObserveCouponsUseCase,
    private val shoppingListExternalItemsManager: ShoppingListExternalItemsManager,
) : BaseOffersByChainListViewModel(
    activateCouponUseCase = activateCouponUseCase,
    dialogManager = dialogManager,
    observeCouponsUseCase = observeCouponsUseCase
) {

    override fun loadCoupons() {
        val chainState = getCurrentChainState()
            .onEach {
                // Runs on every chain emission before its coupons arrive, so the previous chain's
                // coupons and empty state are cleared while loading.
                isInProgress = true
                setCoupons(emptyList())
                emptyState = EmptyState.Hidden
            }.map {
                Result.success(it)
            }

        // Wrapping each chain in Result.success turns it into a Result flow for observeCoupons;
        // the lambda routes both results to onChainAndCouponsLoaded.
        observeCoupons(
            campaignContentParser,
            getOfferTypes(),
            false,
            null,
            chainState,
            { couponsResult, chainResult -> onChainAndCouponsLoaded(couponsResult, chainResult) },
            ::ExceptionErrorState
        )

    }

    private fun addCouponToShoppingList(coupon: Coupon<OfferCampaignContent>) {
        // Does nothing when the shopping-list feature is off; a failed add is only logged, so the
        // user sees no error and the activation stays.
        if (featureManager.isEnabled(ShoppingListFeature)) {
            launchOnDestroy {
                val result = shoppingListExternalItemsManager.addCoupon(coupon)
                result.exceptionOrNull()?.let {
                    Logger.error(it, "Failed to add coupon to shopping list")
                }
            }
        }
    }

    /**
     * Unknown campaign types get the generic other-offers title instead of failing.
     */
    private fun getGroupTitle(type: String) = when (type) {
        "calgaryPersonalOffer" -> TextResource.fromResource(R.string.offers_group_personal)
        "calgaryAppExclusiveOffer" -> TextResource.fromResource(R.string.offers_group_app_exclusive)
        else -> TextResource.fromResource(R.string.offers_group_other)
    }

    private fun onChainAndCouponsLoaded(
        couponsResult: Result<List<Coupon<OfferCampaignContent>>>,
        chainResult: Result<Chain?>
    ) {
        couponsResult.onSuccess { coupons ->
            showCoupons(coupons, chainResult.getOrNull())
        }
        couponsResult.onFailure { error ->
            showError(ExceptionErrorState(error), error, "Failed to load coupons")
        }
        // Progress ends on success and failure alike. Chain choices come from each coupon's first
        // chain, deduplicated; coupons without chains are dropped, and after a failure the list is
        // empty.
        isInProgress = false
        setChains(couponsResult.getOrDefault(emptyList()).mapNotNull { coupon -> coupon.chains.firstOrNull() }.distinct())
    }

    private fun onActivateCouponClick(
        coupon: Coupon<OfferCampaignContent>,
        imageBounds: IntArray
    ) {
        // activateCoupon is given the follow-up that animates the coupon and adds it to the
        // shopping list; activateCoupon decides when it runs.
        activateCoupon(coupon.couponId, campaignContentParser) {
            activateAndAddToList(coupon, imageBounds)
        }
    }

    private fun activateAndAddToList(
        coupon: Coupon<OfferCampaignContent>,
        imageBounds: IntArray
    ) {
        animateOfferActivation(coupon, imageBounds)

        addCouponToShoppingList(coupon)

    }

    private fun onCouponClick(coupon: Coupon<OfferCampaignContent>) {
        navigator.openCouponDetails(coupon.couponId)
    }

    private fun showCoupons(
        coupons: List<Coupon<OfferCampaignContent>>,
        chain: Chain?
    ) {
        // With no selected chain, no coupons are set, so the list stays as loadCoupons cleared it
        // and only the empty state is refreshed.
        if (chain == null) {
            updateEmptyState()
            return
        }

        val chainCoupons = coupons.filter { coupon ->
            chain.id in coupon.chainIds
        }
        val inactiveCoupons = chainCoupons.filterNot { coupon ->
            coupon.isActivated()
        }
        val couponsByCampaignType = inactiveCoupons.groupBy { coupon ->
            coupon.campaignType
        }

        // Example: chain c1 and coupons A (c1, personal, inactive), B (c1, personal, activated), C
        // (c2, exclusive, inactive). chainCoupons is A and B, inactive is A, and the list becomes
        // [personal title, A]. Each title takes the color of its group's first coupon.
        couponsByCampaignType.flatMap { (campaignType, campaignCoupons) ->
            val color = campaignCoupons.first().getChainColorResource()
            buildList {
                add(CouponGroupTitleViewModel(color, getGroupTitle(campaignType)))
                addAll(campaignCoupons.toCouponItems())
            }
        }.let(::setCoupons)

        // Set only when the chain has coupons and all are activated; for A and B above it is
        // false.
        setHasError(
            chainCoupons.isNotEmpty() && chainCoupons.all { it.isActivated() }
        )

        // Checks every loaded coupon, not just this chain's: with B activated, the sheet does not
        // expand.
        setExpandSheetOnShow(coupons.none { it.isActivated() })
        updateEmptyState()
    }

    private fun List<Coupon<OfferCampaignContent>>.toCouponItems(): List<CouponViewModel> {
        return map { coupon ->
            CouponViewModel(
                coupon = coupon,
                onCouponClick = ::onCouponClick,
                onActivateCouponClick = ::onActivateCouponClick
            )
        }
    }
}
