/*
 * Adapts one campaign coupon into a list row. The constructor derives every display field from the
 * coupon once, and user actions go back to the owner through the two callbacks it supplies. A tap
 * calls the coupon callback. Activation goes through the image-bounds listener, so its callback
 * also receives where the coupon image sits on screen. Diffing keys rows by coupon id.
 */
package app.coupons5

import app.campaign.CampaignContent
import app.campaign.PriceTag
import app.campaign.priceTagFrom
import app.campaign.titleResource
import app.campaign.toChainFromItem
import app.campaign.validityResource
import app.stores.Store
import com.ixtafen.core.resources.TextResource
import app.coupons2.Coupon
import app.coupons2.isActivated
import com.ixtafen.stores.domain.Chain
import listadapter.DiffItem

class CouponItemViewModel(
    private val coupon: Coupon<CampaignContent>,
    private val onCouponClick: (coupon: Coupon<CampaignContent>) -> Unit,
    private val onActivateCouponClick: (
        coupon: Coupon<CampaignContent>,
        imageBounds: IntArray,
    ) -> Unit,
) : ImageBoundsListener, DiffItem {
    val title: TextResource = coupon.titleResource()
    val brandName: String = coupon.campaignContent.title.orEmpty()
    val chain: Chain = coupon.toChainFromItem()
    private val tags: List<Store> = coupon.stores
    val description: String = coupon.campaignContent.imageUrl.orEmpty()
    val image: PriceTag = coupon.priceTagFrom()
    private val expiryText: TextResource = coupon.validityResource()
    val isActive: Boolean = !coupon.isActivated()

    override fun hasSameContentAs(other: DiffItem): Boolean {
        // Content equality rests on the whole coupon's equals, not on the derived display fields.
        return other is CouponItemViewModel && coupon == other.coupon
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is CouponItemViewModel && coupon.couponId == other.coupon.couponId
    }

    fun onCouponClick() {
        onCouponClick.invoke(coupon)
    }

    override fun onImageBoundsMeasured(imageBounds: IntArray) {
        onActivateCouponClick.invoke(coupon, imageBounds)
    }
}
