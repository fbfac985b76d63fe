package app.campaign.blobs

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Campaign properties that are serialized as a blob.
 *
 * @property actionCallback The callback of this campaign's action
 * @property actionUrl The action url that this campaign will navigate to
 * @property actionWebWrapper The flag that indicates whether or not to navigate to action URL in a web wrapper.
 * @property analyticsTitle The title message to display when sending the campaign data to analytics provider
 * @property backgroundImageUrl The url to the background image
 * @property color The color of the background
 * @property endDate The date when this campaign will expire
 * @property priority The priority of this campaign
 * @property userType The segmentation type to send this campaign to
 * @property size The size of the banner
 * @property startDate The date when this campaign should be activated
 * @property body The subtitle on the banner
 * @property header The title on the banner
 * @property isHeaderBold To indicate whether or not the header is bold
 */
@Serializable
@SerialName("com.ixtafen.home.base.blobs.campaign.CampaignBlobModel")
data class CampaignBlobModel(
    val actionCallback: String? = null,
    val actionUrl: String? = null,

    @SerialName("useWebWrapper")
    @JsonNames("actionWebWrapper")
    val actionWebWrapper: Boolean = false,

    val analyticsTitle: String? = null,
    val backgroundImageUrl: String? = null,

    @SerialName("backgroundColor")
    @JsonNames("color")
    val color: String? = null,

    @Contextual
    val endDate: Instant? = null,
    val priority: Double = 1.0,

    @SerialName("segmentationType")
    val userType: String? = null,

    val size: String = "M",

    @Contextual
    val startDate: Instant? = null,

    @JsonNames("subtitle")
    val body: String? = null,

    @JsonNames("title")
    val header: String? = null,

    @SerialName("isBold")
    @JsonNames("isHeaderBold")
    val isHeaderBold: Boolean = false
)
