package app.coupons2

/**
 * Declared out, so a mapper producing a subtype can stand in where a mapper of its supertype is
 * expected.
 */
interface CampaignContentMapper<out CampaignContentType> {
    /**
     * Maps raw campaign content to its typed form.
     */
    fun mapContent(campaignContent: Any): CampaignContentType
}
