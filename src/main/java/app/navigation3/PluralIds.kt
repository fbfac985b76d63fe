package app.navigation3

import com.pelnoren.store.R

/** Counted texts of the home bubbles. */
object PluralIds {
    val coupons: Int = R.plurals.home_rewards_count
    val telleNia: Int = R.plurals.home_stamp_cards_completed
}
