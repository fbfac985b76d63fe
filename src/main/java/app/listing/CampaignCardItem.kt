/*
 * Campaign row: title from content title, subtitle from content image URL (both empty when null),
 * image from price and status from discount.
 */
package app.listing

import app.campaign.CampaignContent
import app.coupons2.Campaign

class CampaignCardItem(
    campaign: Campaign<CampaignContent>,
    isSelected: Boolean,
    onClickListener: (Campaign<CampaignContent>) -> Unit
) : CampaignItem<CampaignContent>(campaign, isSelected, onClickListener) {
    val title = campaign.campaignContent.title ?: ""
    val subtitle = campaign.campaignContent.imageUrl ?: ""
    val image = campaign.price
    val status = campaign.discount
}
