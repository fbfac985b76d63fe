/*
 * Settings that slide the new screen in from inDirection over 500 ms and back out toward
 * outDirection over 300 ms. The calling screen fades out over 200 ms, and there is no reenter
 * transition. outDirection defaults to inDirection, and both default to Gravity.BOTTOM. The
 * settings are parcelled as two ints in fixed order.
 */
package app.transition

import android.os.Parcel
import android.os.Parcelable
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity

open class SlideTransitionSettings(
    val inDirection: Int = Gravity.BOTTOM,
    val outDirection: Int = inDirection,
) : TransitionSettingsBase() {

    override fun getEnterTransition(): Transition? {
        return Slide(inDirection).setDuration(500)
    }

    override fun getExitTransition(): Transition? {
        return Fade().setDuration(200)
    }

    override fun getReenterTransition(): Transition? {
        return null
    }

    override fun getReturnTransition(): Transition? {
        return Slide(outDirection).setDuration(300)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SlideTransitionSettings(inDirection=$inDirection, outDirection=$outDirection)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(inDirection)
        // The creator reads these in the same order; swapping them would swap the directions.
        parcel.writeInt(outDirection)
    }

    class SlideSettingsCreator : Parcelable.Creator<SlideTransitionSettings> {
        override fun createFromParcel(parcel: Parcel) = SlideTransitionSettings(
            inDirection = parcel.readInt(),
            outDirection = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<SlideTransitionSettings?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR = SlideSettingsCreator()
    }
}
