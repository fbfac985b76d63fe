/*
 * Parcelable reveal settings holding the circle center, starting radius and overlay color. They
 * supply only an enter transition; exit, reenter and return are all null. The fields are written
 * to the parcel and read back by the creator in the same fixed order.
 */
package app.transition

import android.os.Parcel
import android.os.Parcelable
import android.transition.Transition

import com.ixtafen.core.resources.ColorResource

class RevealTransitionSettings(
    val centerX: Int,
    val centerY: Int,
    val startRadius: Int,
    val overlayColor: ColorResource,
) : TransitionSettingsBase(),
    Parcelable {

    override fun getEnterTransition(): Transition? {
        // Excluding the navigation bar background keeps it out of the reveal, so only the content
        // is revealed.
        return RevealTransition(this)
            .setDuration(450L)
            .excludeTarget(android.R.id.navigationBarBackground, true)
    }

    override fun getExitTransition(): Transition? {
        return null
    }

    override fun getReenterTransition(): Transition? {
        return null
    }

    override fun getReturnTransition(): Transition? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RevealTransitionSettings(centerX=$centerX, centerY=$centerY, startRadius=$startRadius, overlayColor=$overlayColor)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(centerX)
        dest.writeInt(centerY)
        dest.writeInt(startRadius)
        // Reading must follow this exact order of three ints and then the color; ColorResource
        // travels through Java serialization.
        dest.writeSerializable(overlayColor)
    }

    class RevealSettingsCreator : Parcelable.Creator<RevealTransitionSettings> {
        override fun createFromParcel(parcel: Parcel) = RevealTransitionSettings(
            centerX = parcel.readInt(),
            centerY = parcel.readInt(),
            startRadius = parcel.readInt(),
            overlayColor = parcel.readSerializable() as ColorResource,
        )

        override fun newArray(size: Int): Array<RevealTransitionSettings?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RevealTransitionSettings> = RevealSettingsCreator()
    }
}
