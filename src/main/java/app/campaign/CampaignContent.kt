/*
 * Display-ready campaign data; imageUrl overrides CampaignContentItem, and the price-per-unit flag
 * is never null.
 */
package app.campaign

data class CampaignContent(
    val title: String?,
    val description: String?,
    override val imageUrl: String?,
    val discountLabel: String?,
    val pricePerUnitLabelEnabled: Boolean,
    val unitOfMeasure: String?
) : CampaignContentItem
