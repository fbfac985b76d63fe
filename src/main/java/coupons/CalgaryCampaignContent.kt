/*
 * Holds the display fields of one coupon's campaign content, all of them nullable, exposed as a
 * CampaignContentItem.
 */
package coupons

import app.campaign.CampaignContentItem

data class CalgaryCampaignContent(
    val title: String?,
    val description: String?,
    override val imageUrl: String?,
    val discountLabel: String?,
    val conditionLabel: String?,
    val redemptionLimitLabel: String?
) : CampaignContentItem
