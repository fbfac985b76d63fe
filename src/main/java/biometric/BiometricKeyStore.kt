/*
 * Suspending key check and deletion for each instanceId, reported through Result.
 */
package biometric

import app.result.Result

interface BiometricKeyStore {
    suspend fun hasKey(instanceId: String): Result<Boolean>

    suspend fun deleteKey(instanceId: String): Result<Unit>
}
