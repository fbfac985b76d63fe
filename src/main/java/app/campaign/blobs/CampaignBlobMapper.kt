package app.campaign.blobs

import com.ixtafen.blobs.BlobDimens
import com.ixtafen.blobs.CampaignBlob
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.toTextResource

/**
 * Header color is bold only when isHeaderBold is true. analyticsName falls back to header, then to
 * an empty string. A null userType maps to ALL.
 */
fun CampaignBlobModel.toCampaignBlob() = CampaignBlob(
    priority = priority.toInt(),
    size = CampaignBlob.sizeOf(size),
    startDate = startDate,
    backgroundColor = color?.let(ColorResource.Companion::parse),
    header = header?.toTextResource(),
    body = body?.toTextResource(),
    headerColor = isHeaderBold
        .takeIf { it }
        ?.let { BlobDimens.boldHeaderColor } ?: BlobDimens.regularHeaderColor,
    link = actionUrl,
    backgroundImageUrl = backgroundImageUrl,
    linkType = actionWebWrapper,
    endDate = endDate,
    analyticsName = analyticsTitle ?: header.orEmpty(),
    userType = userType?.let(CampaignBlob.UserType.Companion::fromValue) ?: CampaignBlob.UserType.ALL,
    buttonAction = actionCallback
)
