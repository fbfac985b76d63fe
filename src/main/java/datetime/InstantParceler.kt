package datetime

import android.os.Parcel
import kotlinx.datetime.Instant
import kotlinx.parcelize.Parceler

object InstantParceler : Parceler<Instant> {

    /**
     * Reads the ISO-8601 text written by write. A null string yields Instant.d() instead of
     * throwing.
     */
    override fun create(parcel: Parcel): Instant {
        return parcel.readString()?.let { Instant.parse(it) } ?: Instant.DISTANT_PAST
    }

    override fun Instant.write(parcel: Parcel, flags: Int) {
        // toString gives ISO-8601, which Instant.parse accepts back without loss.
        parcel.writeString(this.toString())
    }
}
