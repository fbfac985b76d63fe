/*
 * Backs the coupon details screen on top of BaseCouponDetailsViewModel. showCoupon stores the
 * current coupon and calls notifyChange, and the title, description, date, image, chain and code
 * are all read from that stored coupon. The coupon is also added to the shopping list when the
 * shopping-list feature is enabled. This happens once activation completes, or when a coupon
 * arrives while setAddToShoppingListPending(true) is in effect. A successful add clears that
 * pending flag.
 */
package app.coupons4

import app.campaign.toChainFromItem
import app.coupon.usecase.ActivateCouponUseCase
import app.coupon.usecase.ObserveCouponByCampaignIdUseCase
import app.coupon.usecase.ObserveCouponByIdUseCase
import app.coupons2.Coupon
import app.coupons2.isActivated
import app.dialogs.DialogManager
import app.shoppinglist.selection.ShoppingListExternalItemsManager
import app.tracking.Tracker
import app.ui.ColorRes
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.domain.ShoppingListFeature
import com.ixtafen.stores.domain.Chain
import coupons.CalgaryCampaignContent as CouponCampaignContent
import coupons.CampaignContentMapper
import coupons.buildResources
import coupons.getDateResource
import coupons.getDescriptionResource
import coupons.getTitleResource
import coupons.createCalgaryShoppingListItem
import coupons.details.BaseCouponDetailsViewModel
import com.ixtafen.core.resources.orEmpty
import app.coupons.navigation.CouponNavigator
import logging.Logger
import price.PriceItem as ImageResource

class CouponDetailsViewModel(
    activateCouponUseCase: ActivateCouponUseCase,
    campaignContentParser: CampaignContentMapper,
    dialogManager: DialogManager,
    navigator: CouponNavigator,
    observeCouponById: ObserveCouponByIdUseCase,
    observeCouponByCampaignId: ObserveCouponByCampaignIdUseCase,
    private val featureManager: FeatureProvider,
    private val shoppingListExternalItemsManager: ShoppingListExternalItemsManager,
    tracker: Tracker
) : BaseCouponDetailsViewModel<CouponCampaignContent>(
    activateCoupon = activateCouponUseCase,
    campaignContentParser = campaignContentParser,
    dialogManager = dialogManager,
    navigator = navigator,
    observeCouponById = observeCouponById,
    observeCouponByCampaignId = observeCouponByCampaignId,
    tracker = tracker
) {
    /**
     * This is null until the first coupon arrives. Until then the text properties read as empty,
     * the getters return null and all three activation flags report false.
     */
    private var couponState: Coupon<CouponCampaignContent>? = null
    private val color: ColorResource = ColorResource.fromRes(ColorRes.couponDetailsColor)
    /**
     * Set from outside through setAddToShoppingListPending and cleared only after a successful
     * insert. A failed insert leaves it set, so the next showCoupon tries again.
     */
    private var pendingAddToShoppingList = false
    private val placeholderText: TextResource = TextResource.empty()

    override val termsText: TextResource
        get() = placeholderText

    override val isExpired: Boolean
        get() = couponState?.isActivated() == true

    override val isActivated: Boolean
        get() = couponState?.isActivated() == true

    /**
     * False both when no coupon is loaded and when the coupon is already activated.
     */
    override val isActivatable: Boolean
        get() = couponState?.isActivated() == false

    /**
     * Runs the base handling first, then adds the current coupon to the shopping list whatever the
     * pending flag says.
     */
    override fun onCouponActivated() {
        super.onCouponActivated()
        val coupon = couponState
        if (coupon != null) {
            addCouponToShoppingList(coupon)
        }
    }

    override fun showCoupon(coupon: Coupon<CouponCampaignContent>) {
        setCoupon(coupon)
        if (pendingAddToShoppingList) {
            addCouponToShoppingList(coupon)
        }
    }

    override val title: TextResource
        get() = couponState?.getTitleResource().orEmpty()

    override val description: TextResource
        get() = couponState?.getDescriptionResource().orEmpty()

    private fun setCoupon(coupon: Coupon<CouponCampaignContent>) {
        this.couponState = coupon
        notifyChange()
    }

    private fun addCouponToShoppingList(coupon: Coupon<CouponCampaignContent>) {
        // With the feature off this returns before launching anything, so the pending flag stays
        // set.
        if (!featureManager.isEnabled(ShoppingListFeature)) {
            return
        }
        // The insert runs inside launchOnDestroy. A failure is only logged and leaves
        // pendingAddToShoppingList unchanged.
        launchOnDestroy {
            val result = shoppingListExternalItemsManager.createCalgaryShoppingListItem(coupon)
            if (result.isSuccess) {
                setAddToShoppingListPending(false)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                Logger.error(error, "Failed to add coupon to shopping list")
            }
        }
    }

    fun getChain(): Chain? {
        return this.couponState?.toChainFromItem()
    }

    fun getColor() = this.color

    fun getCouponDescription(): String? {
        return this.couponState?.campaignContent?.description
    }

    public fun getImageUrl(): String? {
        return this.couponState?.campaignContent?.imageUrl
    }

    public fun getCouponImage(): ImageResource? {
        return this.couponState?.buildResources()
    }

    /**
     * The code shown for the coupon is the campaign content's title.
     */
    override val couponCode: String?
        get() = this.couponState?.campaignContent?.title

    public fun getDateText(): TextResource {
        return this.couponState?.getDateResource().orEmpty()
    }

    public fun setAddToShoppingListPending(value: Boolean) {
        this.pendingAddToShoppingList = value
    }
}
