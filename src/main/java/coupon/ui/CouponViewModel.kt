/*
 * Wraps one coupon as a list item. It derives its display fields once, at construction, and
 * forwards clicks and image measurements to the callbacks supplied by its owner.
 */
package coupon.ui

import app.campaign.toChainFromItem
import app.coupons2.Coupon
import app.coupons2.isActivated
import app.coupons5.ImageBoundsListener
import app.stores.Store
import com.ixtafen.stores.domain.Chain
import coupons.CalgaryCampaignContent
import coupons.buildResources
import coupons.getChainColorResource
import coupons.getDateResource
import coupons.getGameTypes
import coupons.getTitleResource
import listadapter.DiffItem

class CouponViewModel(
    private val coupon: Coupon<CalgaryCampaignContent>,
    private val onCouponClick: (Coupon<CalgaryCampaignContent>) -> Unit,
    private val onActivateCouponClick: (Coupon<CalgaryCampaignContent>, IntArray) -> Unit
) : ImageBoundsListener, DiffItem {

    val title = coupon.getDateResource()
    val chainName = coupon.campaignContent.title.orEmpty()
    /**
     * A chain is resolved only for coupons whose campaign type is one of the game types. All other
     * coupons get null.
     */
    val chain: Chain? = if (coupon.campaignType in getGameTypes()) coupon.toChainFromItem() else null
    val chainColor = coupon.getChainColorResource()
    private val items: List<Store> = coupon.stores
    val subtitle = coupon.campaignContent.imageUrl.orEmpty()
    val icon = coupon.buildResources()
    val validity = coupon.getTitleResource()
    /**
     * Only a coupon that is not yet activated is marked as activatable.
     */
    val activatable = !coupon.isActivated()

    /**
     * Content comparison relies on Coupon's equals, while identity uses couponId. A changed coupon
     * with the same id is therefore redrawn in place rather than treated as a new item.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is CouponViewModel && coupon == other.coupon
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is CouponViewModel && coupon.couponId == other.coupon.couponId
    }

    /**
     * Measuring the image bounds fires the activate callback with the coupon and those bounds.
     */
    override fun onImageBoundsMeasured(imageBounds: IntArray) {
        onActivateCouponClick(coupon, imageBounds)
    }

    fun onClick() {
        onCouponClick(coupon)
    }
}
