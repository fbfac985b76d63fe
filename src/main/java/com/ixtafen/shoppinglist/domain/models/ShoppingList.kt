/*
 * Immutable shopping list summary that can travel through Android Parcels. writeToParcel writes
 * the fields in a fixed order, and ShoppingListCreator reads them back in that same order. Enums
 * are stored by their names, and the two Instants are stored with writeValue.
 */
package com.ixtafen.shoppinglist.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.datetime.Instant

@Keep
data class ShoppingList(
    val id: Long,
    val name: String,
    val description: String,
    val permission: ShoppingListPermissions,
    val shareType: ShareType,
    val itemsCount: Int,
    val subscribersCount: Int,
    val createdDate: Instant,
    val modifiedDate: Instant,
) : Parcelable {

    val isShared get() = shareType == ShareType.SHARED

    @Suppress("DEPRECATION")
    class ShoppingListCreator : Parcelable.Creator<ShoppingList> {
        override fun createFromParcel(parcel: Parcel): ShoppingList {
            // The reads must follow writeToParcel's write order exactly. Enum names are restored
            // with valueOf, which throws for any unknown name. The dates are read back with
            // readValue and cast to Instant.
            return ShoppingList(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                permission = ShoppingListPermissions.valueOf(parcel.readString()!!),
                shareType = ShareType.valueOf(parcel.readString()!!),
                itemsCount = parcel.readInt(),
                subscribersCount = parcel.readInt(),
                createdDate = parcel.readValue(ShoppingList::class.java.classLoader) as Instant,
                modifiedDate = parcel.readValue(ShoppingList::class.java.classLoader) as Instant
            )
        }

        override fun newArray(size: Int): Array<ShoppingList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel contents include no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(permission.name)
        dest.writeString(shareType.name)
        dest.writeInt(itemsCount)
        dest.writeInt(subscribersCount)
        dest.writeValue(createdDate)
        dest.writeValue(modifiedDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingList> = ShoppingListCreator()
    }
}
