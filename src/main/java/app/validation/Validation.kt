/*
 * Precondition helpers that throw IllegalStateException with the given message; their contracts
 * let Kotlin smart-cast the checked condition or value after a normal return.
 */
package app.validation

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun ensure(condition: Boolean, message: String) {
    contract { returns() implies condition }
    if (!condition) throw IllegalStateException(message)
}

@OptIn(ExperimentalContracts::class)
fun <T : Any> ensureNotNull(value: T?, message: String): T {
    contract { returns() implies (value != null) }
    return value ?: throw IllegalStateException(message)
}
