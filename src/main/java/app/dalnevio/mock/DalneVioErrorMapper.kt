/*
 * Turns a named API error into the matching DalneVioException for three known names; any other
 * name returns null, so this handler leaves that error unmapped.
 */
package app.dalnevio.mock

import app.api.error.NamedApiErrorHandler
import com.ixtafen.dalnevio.domain.DalneVioException

fun createErrorMapper(): NamedApiErrorHandler {
    return NamedApiErrorHandler { error ->
        when (error.name) {
            "CheckInBlocked" -> DalneVioException.CheckInBlockedException()
            "PaymentLocationNotFound" -> DalneVioException.PaymentLocationNotFoundException()
            "PaymentLocationHasBeenLockedByAnotherMember" -> DalneVioException.PaymentLocationIsLockedException()
            else -> null
        }
    }
}
