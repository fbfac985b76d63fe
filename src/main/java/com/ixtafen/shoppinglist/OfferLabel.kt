/*
 * Models the label shown on an offer as either a store chain or styled text. The class is a sealed
 * Parcelable, so a label can travel in parcels and be matched exhaustively. Each subclass writes
 * its fields in a fixed order, and its CREATOR reads them back in that same order.
 */
package com.ixtafen.shoppinglist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.stores.domain.Chain

@Keep
sealed class OfferLabel : Parcelable {

    data class ChainOfferLabel(val chain: Chain) : OfferLabel() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(chain, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ChainOfferLabel> = object : Parcelable.Creator<ChainOfferLabel> {

                // Uses this class's loader to rebuild the Chain; the !! throws if the parcel holds
                // null there.
                override fun createFromParcel(parcel: Parcel) = ChainOfferLabel(
                    parcel.readParcelable<Chain>(ChainOfferLabel::class.java.classLoader)!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ChainOfferLabel>(size)
            }
        }
    }

    data class TextOfferLabel(
        val text: TextResource,
        val labelColor: ColorResource,
        val style: LabelStyle,
    ) : OfferLabel() {

        override fun describeContents() = 0

        /**
         * Written in the order text, color, then style name; createFromParcel must read them back
         * in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(text)
            dest.writeSerializable(labelColor)
            dest.writeString(style.name)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TextOfferLabel> = object : Parcelable.Creator<TextOfferLabel> {

                // The style travels as its enum name, and valueOf throws IllegalArgumentException
                // for a name that matches no LabelStyle constant.
                override fun createFromParcel(parcel: Parcel) = TextOfferLabel(
                    parcel.readSerializable()!! as TextResource,
                    parcel.readSerializable()!! as ColorResource,
                    LabelStyle.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int) = arrayOfNulls<TextOfferLabel>(size)
            }
        }
    }
}
