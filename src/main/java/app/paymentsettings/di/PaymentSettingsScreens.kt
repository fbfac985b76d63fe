/*
 * Builds TrackingPage values for the payment settings and change-PIN screens, each pairing a fixed
 * id with a display title.
 */
package app.paymentsettings.di

import app.tracking.TrackingPage

internal object PaymentSettingsScreens {
    fun paymentSettingsScreen(): TrackingPage {
        return TrackingPage(
            id = "payment_settings",
            title = "Betalingskort"
        )
    }

    fun changePinScreen(): TrackingPage {
        return TrackingPage(
            id = "change_pin",
            title = "Change PIN code"
        )
    }
}
