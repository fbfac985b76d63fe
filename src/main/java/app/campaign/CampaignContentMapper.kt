/*
 * Turns an untyped campaign payload into CampaignContent. It converts the payload to JSON, decodes
 * it as CampaignContentModel, then copies the fields across.
 */
package app.campaign

import javax.inject.Inject
import app.serial.anyToJson
import kotlinx.serialization.json.Json

class CampaignContentMapper @Inject constructor(private val json: Json): app.coupons2.CampaignContentMapper<CampaignContent> {

    /**
     * Decoding errors thrown by the injected Json propagate to the caller, since this method does
     * not catch them.
     */
    override fun mapContent(campaignContent: Any): CampaignContent =
        json.decodeFromJsonElement(
            CampaignContentModel.serializer(),
            campaignContent.anyToJson()
        ).let {
            // chainIds is dropped here, and a null price-per-unit flag becomes false.
            CampaignContent(
                title = it.title,
                description = it.description,
                imageUrl = it.imageUrl,
                discountLabel = it.discountLabel,
                pricePerUnitLabelEnabled = it.pricePerUnitLabelEnabled ?: false,
                unitOfMeasure = it.unitOfMeasure
            )
        }
}
