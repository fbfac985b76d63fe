/*
 * Lists bonus states, each pairing a string resource with a canonicalName equal to its SerialName
 * text.
 */
package com.ixtafen.bonus.data.coop

import androidx.annotation.StringRes
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import resources.BlobView

@OptIn(ExperimentalSerializationApi::class)
@Serializable
enum class BonusState(
    @StringRes val resId: Int,
    val canonicalName: String,
) {
    /**
     * Without a SerialName this constant serializes as UNDEFINED, while its canonicalName stays
     * empty.
     */
    UNDEFINED(resId = BlobView.bonusStateUndefined, canonicalName = ""),

    @SerialName("Cancelled")
    CANCELLED(resId = BlobView.bonusStateCancelled, canonicalName = "Cancelled"),

    @SerialName("Declined")
    DECLINED(resId = BlobView.bonusStateDeclined, canonicalName = "Declined"),

    @SerialName("Reverted")
    REVERTED(resId = BlobView.bonusStateReverted, canonicalName = "Reverted"),

    @SerialName("Success")
    SUCCESS(resId = BlobView.bonusStateSuccess, canonicalName = "Success"),

    @SerialName("Waiting")
    WAITING(resId = BlobView.bonusStateWaiting, canonicalName = "Waiting"),;
}
