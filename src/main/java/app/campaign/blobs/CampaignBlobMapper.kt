package app.campaign.blobs

import com.ixtafen.blobs.BlobDimens
import com.ixtafen.blobs.CampaignBlob
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.toTextResource

/**
 * The header is bold only when isHeaderBold is true. analyticsTitle falls back to header, then to
 * an empty string. A null or unknown userType maps to ALL.
 */
fun CampaignBlobModel.toCampaignBlob() = CampaignBlob(
    priority = priority.toInt(),
    size = CampaignBlob.parseSize(size),
    startDate = startDate,
    color = color?.let { ColorResource.fromHex(it) },
    title = header?.toTextResource(),
    subtitle = body?.toTextResource(),
    titleTextAppearance = isHeaderBold
        .takeIf { it }
        ?.let { BlobDimens.boldHeaderColor } ?: BlobDimens.regularHeaderColor,
    actionUrl = actionUrl,
    imageUrl = backgroundImageUrl,
    actionWebWrapper = actionWebWrapper,
    endDate = endDate,
    analyticsTitle = analyticsTitle ?: header.orEmpty(),
    userType = userType?.let(CampaignBlob.UserType.Companion::fromName) ?: CampaignBlob.UserType.ALL,
    actionCallback = actionCallback
)
