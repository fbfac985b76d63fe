/*
 * Carries a push notification's id, title and body, plus an optional deep link and expiry string.
 * fromMap builds it from a string map, and it travels between components as a Parcelable.
 * writeToParcel and NotificationDataCreator must handle the five strings in the same order.
 */
package com.ixtafen.core.notifications.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NotificationData(
    val id: String,
    val title: String,
    val body: String,
    val deepLink: String? = null,
    val validTo: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel. A null deepLink or validTo is written as a null
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(deepLink)
        dest.writeString(validTo)
    }

    companion object {

        const val KEY_NOTIFICATION_ID = "notificationId"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val KEY_DEEP_LINK = "deepLink"
        const val KEY_VALID_TO = "validTo"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = NotificationDataCreator()

        /**
         * Missing id, title or body become empty strings, and an empty deep link becomes null. For
         * example, {title=Hi, deepLink=} gives id "", body "" and deepLink null. validTo is kept
         * as given, even when empty.
         */
        fun fromMap(data: Map<String, String>): NotificationData {
            return NotificationData(
                id = data[KEY_NOTIFICATION_ID] ?: "",
                title = data[KEY_TITLE] ?: "",
                body = data[KEY_BODY] ?: "",
                deepLink = data[KEY_DEEP_LINK]?.takeIf { it.isNotEmpty() },
                validTo = data[KEY_VALID_TO]
            )
        }
    }

    class NotificationDataCreator : Parcelable.Creator<NotificationData> {
        /**
         * The !! on id, title and body holds for parcels from writeToParcel, since those three
         * fields are non-null Strings.
         */
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                body = parcel.readString()!!,
                deepLink = parcel.readString(),
                validTo = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
