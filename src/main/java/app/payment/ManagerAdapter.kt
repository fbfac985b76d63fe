/*
 * Exposes a PaymentOptionsManager as a PaymentOptionsRepository by returning the same instance,
 * with no wrapping.
 */
package app.payment

import payment.options.PaymentOptionsManager
import payment.options.PaymentOptionsRepository

internal class ManagerAdapter {

    fun toManager(manager: PaymentOptionsManager): PaymentOptionsRepository {
        return manager
    }
}
