/*
 * Holds the title and text ids of the onboarding pages plus two button labels; the barcode, pay
 * and pin pairs match the pictures in CheckinDrawables.
 */
package app.checkin

import com.pelnoren.store.R

/**
 * Texts of the check-in onboarding pages.
 */
object CheckinStrings {
    /**
     * There are two button labels, one to advance and one to finish.
     */
    val nextStepButton: Int = R.string.check_in_onboarding_next
    val lastStepButton: Int = R.string.check_in_onboarding_done
    val barcodeTitle: Int = R.string.check_in_onboarding_barcode_title
    val barcodeText: Int = R.string.check_in_onboarding_barcode_text
    val payTitle: Int = R.string.check_in_onboarding_pay_title
    val payText: Int = R.string.check_in_onboarding_pay_text
    val pinTitle: Int = R.string.check_in_onboarding_pin_title
    val pinText: Int = R.string.check_in_onboarding_pin_text
}
