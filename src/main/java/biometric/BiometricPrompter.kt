/*
 * Suspending biometric prompts reported through Result; promptBiometric takes a key and two flags
 * that default to false.
 */
package biometric

import app.result.Result

interface BiometricPrompter {
    suspend fun requestBiometric(): Result<Unit>

    suspend fun promptBiometric(
        key: String,
        isForced: Boolean = false,
        showConfirmation: Boolean = false,
    ): Result<Unit>
}
