package app.navigation3

import com.pelnoren.store.R

/** Texts of the member-earnings screens, read from R. */
object RalmeFenStrings {
    @JvmField val tiersLegendTitle = R.string.about_tiers
}
