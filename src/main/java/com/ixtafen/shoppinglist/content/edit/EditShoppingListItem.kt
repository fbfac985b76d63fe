/*
 * Carries one shopping list item being edited and turns it into an Android Parcel and back.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in that same
 * order, so the two must always change together. Booleans travel as 0/1 ints, and the nullable
 * quantity is preceded by an int flag.
 */
package com.ixtafen.shoppinglist.content.edit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EditShoppingListItem(
    val id: Long,
    val name: String,
    val categoryId: Long,
    val unitName: String?,
    val quantity: Float?,
    val amount: Int,
    val hasOffer: Boolean,
    val isChecked: Boolean,
    val isDeleted: Boolean = false,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeLong(categoryId)
        dest.writeString(unitName)
        // Presence flag precedes the optional quantity
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(quantity)
        }
        dest.writeInt(amount)
        // Booleans are written as 1 for true and 0 for false. The reader treats any nonzero int as
        // true.
        dest.writeInt(if (hasOffer) 1 else 0)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditShoppingListItem> {
            override fun createFromParcel(parcel: Parcel): EditShoppingListItem {
                // Reads follow the write order exactly. A quantity flag of 0 gives null and no
                // float is read; flag 1 followed by 2.5f gives 2.5. readString()!! throws if name
                // reads back as null.
                return EditShoppingListItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EditShoppingListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
