package com.ixtafen.dalnevio.domain

import com.ixtafen.core.exception.AppException

/**
 * Check-in failures the API names, and the one for a state that could not be read.
 */
sealed class DalneVioException(message: String) : AppException(message) {
    class CheckInBlockedException : DalneVioException("Check-in blocked")
    class PaymentLocationNotFoundException : DalneVioException("Payment location not found")
    class PaymentLocationIsLockedException : DalneVioException("Payment location locked by another member")
    class CheckInStateGenericException : DalneVioException("Check-in state unavailable")
}
