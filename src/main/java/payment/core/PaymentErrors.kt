/*
 * Treats only the payment-canceled error message as unrecoverable.
 */
package payment.core

import api.core.ErrorMessage
import com.ixtafen.payment.data.core.PaymentError

fun ErrorMessage.isUnrecoverablePaymentError() = this == PaymentError.PAYMENT_HAS_BEEN_CANCELED
