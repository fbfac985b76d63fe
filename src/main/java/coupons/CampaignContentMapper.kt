/*
 * Turns a coupon's untyped campaign content into a CalgaryCampaignContent. It converts the content
 * to JSON, decodes it as CampaignContentModel, then copies the display fields across.
 */
package coupons

import app.serial.anyToJson
import kotlinx.serialization.json.Json

class CampaignContentMapper(private val json: Json) :
    app.coupons2.CampaignContentMapper<CalgaryCampaignContent> {
    override fun mapContent(campaignContent: Any): CalgaryCampaignContent {
        // A decoding failure from the injected Json propagates to the caller. productIds is
        // decoded but never copied into the result.
        val couponModel = json.decodeFromJsonElement(
            CampaignContentModel.serializer(),
            campaignContent.anyToJson(),
        )

        return CalgaryCampaignContent(
            title = couponModel.title,
            description = couponModel.description,
            imageUrl = couponModel.imageUrl,
            discountLabel = couponModel.discountLabel,
            conditionLabel = couponModel.conditionLabel,
            redemptionLimitLabel = couponModel.redemptionLimitLabel
        )
    }
}
