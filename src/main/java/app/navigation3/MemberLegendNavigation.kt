/*
 * Builds the two navigation actions that open the member earning legend screen and the patronage
 * legend screen, each carrying one domain object. Each private direction class decides from the
 * declared class of its value whether to store it as Parcelable or as Serializable, and throws if
 * it is neither. That check happens when arguments is read, not when the direction is built.
 * Equality and hashing cover only the single wrapped value.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelnoren.store.ralmefen.domain.MemberEarningLegend
import com.pelnoren.store.ralmefen.domain.PatronageLegend
import java.io.Serializable

/**
 * Navigation graph directions for [MemberLegendNavigation].
 */
class MemberLegendNavigation private constructor() {
    companion object {

        /**
         * The Bundle key is aboutLegend, this parameter's name, and not the field name legend.
         */
        fun aboutMemberLegend(aboutLegend: MemberEarningLegend): NavDirections = AboutMemberLegendScreen(
            legend = aboutLegend,
        )

        fun aboutMemberPatronage(patronageLegend: PatronageLegend): NavDirections = AboutMemberPatronageScreen(
            patronageLegend = patronageLegend,
        )

        private class AboutMemberLegendScreen(
            private val legend: MemberEarningLegend,
        ) : NavDirections {
            override val actionId: Int = ViewIds.toAboutMemberLegendScreen

            // Parcelable is tested first, so a type that implements both goes in as Parcelable.
            // The test is made on MemberEarningLegend's class and not on the instance's runtime
            // class, so every read takes the same branch, and a type that is neither makes every
            // read throw UnsupportedOperationException.
            override val arguments: Bundle
                get() = Bundle().apply {
                    when {
                        Parcelable::class.java.isAssignableFrom(MemberEarningLegend::class.java) -> putParcelable(
                            "aboutLegend",
                            legend as Parcelable,
                        )
                        Serializable::class.java.isAssignableFrom(MemberEarningLegend::class.java) -> putSerializable(
                            "aboutLegend",
                            legend as Serializable,
                        )
                        else -> throw UnsupportedOperationException(
                            MemberEarningLegend::class.java.name +
                                " must implement Parcelable or Serializable or must " +
                                "be an Enum.",
                        )
                    }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AboutMemberLegendScreen) return false
                if (legend != other.legend) return false
                return true
            }

            // The hash comes from the wrapped legend alone, which matches equals, since equals
            // also compares only that value.
            override fun hashCode(): Int {
                var result = legend.hashCode()
                return result
            }

            override fun toString(): String {
                return "ToAboutMemberLegendScreen(aboutLegend=$legend)"
            }
        }

        private class AboutMemberPatronageScreen(
            private val patronageLegend: PatronageLegend,
        ) : NavDirections {
            override val actionId: Int = ViewIds.toAboutMemberPatronageScreen

            /**
             * Works the same way as AboutMemberLegendScreen but uses the key patronageLegend. The
             * Bundle is rebuilt on each read, and any exception appears when navigating rather
             * than inside aboutMemberPatronage.
             */
            override val arguments: Bundle
                get() = Bundle().apply {
                    when {
                        Parcelable::class.java.isAssignableFrom(PatronageLegend::class.java) -> putParcelable(
                            "patronageLegend",
                            patronageLegend as Parcelable,
                        )
                        Serializable::class.java.isAssignableFrom(PatronageLegend::class.java) -> putSerializable(
                            "patronageLegend",
                            patronageLegend as Serializable,
                        )
                        else -> throw UnsupportedOperationException(
                            PatronageLegend::class.java.name +
                                " must implement Parcelable or Serializable or must be" +
                                " an Enum.",
                        )
                    }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AboutMemberPatronageScreen) return false
                if (patronageLegend != other.patronageLegend) return false
                return true
            }

            override fun hashCode(): Int {
                var result = patronageLegend.hashCode()
                return result
            }

            override fun toString(): String {
                return "ToAboutMemberPatronageScreen(patronageLegend=$patronageLegend)"
            }
        }
    }
}
