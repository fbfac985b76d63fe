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

/**
 * The coupon's chain (the first of its chains) for the item views.
 */
fun <CampaignContentType> Coupon<CampaignContentType>.toChainFromItem(): Chain = chain

/**
 * The campaign's chain, or null when it has none.
 */
fun <CampaignContentType> Campaign<CampaignContentType>.toChainFromCampaign(): Chain? = chains.firstOrNull()
