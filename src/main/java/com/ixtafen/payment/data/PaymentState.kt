/*
 * Maps the server's payment state names to states running from POS registration through capture to
 * confirmation or cancellation.
 */
package com.ixtafen.payment.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class PaymentState {
    @SerialName("WaitingPosRegistration")
    WAITING_FOR_POS_REGISTRATION,
    @SerialName("WaitingForAmount")
    WAITING_FOR_AMOUNT,
    @SerialName("WaitingForConfirmation")
    @JsonNames("WaitingMemberConfirmation")
    WAITING_FOR_CONFIRMATION,
    @SerialName("WaitingMobilePayPayment")
    WAITING_FOR_MOBILEPAY_PAYMENT,
    @SerialName("WaitingCapture")
    @JsonNames("WaitingPosConfirmation")
    WAITING_FOR_CAPTURE,
    @SerialName("WaitingExternalAction")
    WAITING_EXTERNAL_ACTION,
    @SerialName("WaitingPosCapture")
    WAITING_FOR_POS_CAPTURE,
    @SerialName("Confirmed")
    @JsonNames("Captured")
    CONFIRMED,
    @SerialName("Cancelled")
    @JsonNames("Canceled")
    CANCELLED,
    UNDEFINED
}
