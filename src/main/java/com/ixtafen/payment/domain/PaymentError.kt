/*
 * Closed set of payment failure cases: each case is a singleton AppException subtype, so callers
 * can match all of them exhaustively with when.
 */
package com.ixtafen.payment.domain

import com.ixtafen.core.exception.AppException

sealed class PaymentError : AppException() {
    data object CardNotFoundError : PaymentError()
    data object NotEnoughMoneyError : PaymentError()
    data object CardFailedError : PaymentError()
    data object CardExpiredError : PaymentError()
}
