/*
 * Campaigns of type ALL show for every role, while MEMBER and FREEMIUM campaigns show only to
 * users with the matching role.
 */
package app.feed

import com.ixtafen.blobs.CampaignBlob
import com.ixtafen.blobs.CampaignBlob.UserType
import com.ixtafen.core.auth.user.Role

fun CampaignBlob.isVisibleForRole(userRole: Role): Boolean {
    return userType == UserType.MEMBER && userRole == Role.MEMBER || userType == UserType.FREEMIUM && userRole == Role.FREEMIUM || userType == UserType.ALL
}
