package datetime

import android.os.Parcel
import kotlinx.datetime.Instant

object InstantParceler {

    /**
     * Reads the ISO-8601 text written by writeInstant. A null string yields Instant.d() instead of
     * throwing.
     */
    fun readInstant(parcel: Parcel): Instant {
        return parcel.readString()?.let { Instant.parse(it) } ?: Instant.DISTANT_PAST
    }

    fun Instant.writeInstant(parcel: Parcel, flags: Int) {
        // toString gives ISO-8601, which Instant.parse accepts back without loss.
        parcel.writeString(this.toString())
    }
}
