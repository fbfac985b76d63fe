/*
 * Serializable holder for a list of campaign blob models, read from the bubbles key and null when
 * absent.
 */
package app.campaign.blobs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.home.base.blobs.campaign.CampaignBlobsListModel")
data class CampaignBlobsListModel(
    @SerialName("bubbles")
    val blobs: List<CampaignBlobModel>? = null,
)
