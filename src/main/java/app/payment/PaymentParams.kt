/*
 * Builds a one-entry map that carries the active session's token under the key "mechanism".
 */
package app.payment

import com.ixtafen.payment.data.managers.PaymentFlowManager

internal fun PaymentFlowManager.toMechanismParams(): Map<String, String> {
    return mapOf(
        "mechanism" to activeSession.sessionToken
    )
}
