/*
 * Pairs a title id and a message id for each of three check-in failures: blocked check-in, payment
 * location not found and payment location locked.
 */
package app.checkin

import com.pelnoren.store.R

/**
 * Titles and messages of the check-in failures the API names.
 */
object CheckInStrings {
    val checkInBlockedTitle: Int = R.string.check_in_blocked_title
    val checkInBlockedMessage: Int = R.string.check_in_blocked_message
    val paymentLocationNotFoundTitle: Int = R.string.payment_location_not_found_title
    val paymentLocationNotFoundMessage: Int = R.string.payment_location_not_found_message
    val paymentLocationLockedTitle: Int = R.string.payment_location_locked_title
    val paymentLocationLockedMessage: Int = R.string.payment_location_locked_message
}
