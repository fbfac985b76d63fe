package app.checkin

import com.pelnoren.store.R

/**
 * Pictures of the check-in onboarding pages.
 */
object CheckinDrawables {
    val barcode: Int = R.drawable.instore_onboarding_barcode
    val pay: Int = R.drawable.instore_onboarding_pay
    val pin: Int = R.drawable.instore_onboarding_pin
}
