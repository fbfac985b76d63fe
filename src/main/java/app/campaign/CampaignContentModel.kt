/*
 * Serializable wire form of campaign content, with every field nullable. CampaignContentMapper
 * turns it into CampaignContent and drops chainIds.
 */
package app.campaign

import kotlinx.serialization.Serializable

@Serializable
data class CampaignContentModel(
    val chainIds: List<String>?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val discountLabel: String?,
    val pricePerUnitLabelEnabled: Boolean?,
    val unitOfMeasure: String?
)
