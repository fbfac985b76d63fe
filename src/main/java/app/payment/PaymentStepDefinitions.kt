/*
 * Defines the tracking pages for the payment steps, each pairing a fixed page id with a Danish
 * title; every call returns a new TrackingPage.
 */
package app.payment

import app.tracking.TrackingPage

object PaymentStepDefinitions {
    fun getOptionsStep() =
        TrackingPage(id = "payment_options", title = "Vælg betalingsform")

    fun getCompletedStep() =
        TrackingPage(id = "payment_completed", title = "Betaling gennemført")

    fun getPinStep() =
        TrackingPage(id = "enter_pin", title = "Indtast PIN kode")

    fun getProcessingStep() =
        TrackingPage(id = "payment_processing", title = "Betalingsbehandling")
}
