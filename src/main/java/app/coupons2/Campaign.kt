/*
 * Holds one campaign's typed content, prices, discount and the stores and chains it applies to,
 * with value equality over all eleven properties. equals, hashCode and toString are written by
 * hand, and each walks the same fields in the same order. Adding a property therefore means
 * updating all three, so that equal campaigns keep hashing alike.
 */
package app.coupons2

import app.money.Amount
import app.stores.Store
import com.ixtafen.stores.domain.Chain

class Campaign<CampaignContentType>(
    val campaignId: String,
    val campaignContent: CampaignContentType,
    val normalPrice: Amount?,
    val price: Amount,
    val normalPricePerUnit: Amount?,
    val pricePerUnit: Amount?,
    val discount: Discount?,
    val storeIds: List<String>,
    val stores: List<Store>,
    val chainIds: List<String>,
    val chains: List<Chain>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection ignores the content type argument. Two campaigns declared with
        // different content types are still equal when their content objects compare equal.
        if (other !is Campaign<*>) return false

        if (campaignId != other.campaignId) return false
        if (campaignContent != other.campaignContent) return false
        if (normalPrice != other.normalPrice) return false
        if (price != other.price) return false
        if (normalPricePerUnit != other.normalPricePerUnit) return false
        if (pricePerUnit != other.pricePerUnit) return false
        if (discount != other.discount) return false
        if (storeIds != other.storeIds) return false
        if (stores != other.stores) return false
        if (chainIds != other.chainIds) return false
        if (chains != other.chains) return false

        return true
    }

    override fun hashCode(): Int {
        var result = campaignId.hashCode()
        result = 31 * result + campaignContent.hashCode()
        // Nullable properties use Kotlin's null-safe hashCode, which gives 0 for null. A missing
        // normal price therefore adds nothing before the next multiply by 31.
        result = 31 * result + normalPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + normalPricePerUnit.hashCode()
        result = 31 * result + pricePerUnit.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + storeIds.hashCode()
        result = 31 * result + stores.hashCode()
        result = 31 * result + chainIds.hashCode()
        result = 31 * result + chains.hashCode()
        return result
    }

    override fun toString(): String {
        return "Campaign(" +
                "campaignId=$campaignId, " +
                "campaignContent=$campaignContent, " +
                "normalPrice=$normalPrice, " +
                "price=$price, " +
                "normalPricePerUnit=$normalPricePerUnit, " +
                "pricePerUnit=$pricePerUnit, " +
                "discount=$discount, " +
                "storeIds=$storeIds, " +
                "stores=$stores, " +
                "chainIds=$chainIds, " +
                "chains=$chains" +
                ")"
    }
}
