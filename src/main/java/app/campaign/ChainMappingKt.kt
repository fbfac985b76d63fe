package app.campaign

import app.coupons2.Campaign
import app.coupons2.Coupon
import com.ixtafen.stores.domain.Chain

/**
 * first() throws NoSuchElementException when chains is empty.
 */
val <CampaignContentType> Campaign<CampaignContentType>.chain: Chain
    get() = chains.first()

val <CampaignContentType> Coupon<CampaignContentType>.chain: Chain
    get() = chains.first()
