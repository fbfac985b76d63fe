/*
 * Describes the serialized shape of campaign content. Every field except productIds is nullable
 * and has no default, so productIds must be present and non-null for decoding to succeed.
 */
package coupons

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelnoren.store.coupons.CampaignContentModel")
internal data class CampaignContentModel(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val discountLabel: String?,
    val productIds: List<String>,
    val conditionLabel: String?,
    val redemptionLimitLabel: String?
)
