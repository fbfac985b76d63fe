package app.campaign

/**
 * Campaign content every coupon item can show: its image.
 */
interface CampaignContentItem {
    val imageUrl: String?
}
