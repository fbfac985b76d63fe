/*
 * Turns biometrics off on the IO dispatcher. The messaging token is fetched, the key stored under
 * that token is deleted, and local biometric data is then cleared in every case. A token failure
 * skips the deletion and is carried forward as the key failure.
 */
package app.biometric.usecases

import app.di.factories.MessagingTokenSource
import app.result.Result
import app.result.getOrThrow
import biometric.BiometricKeyStore
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext

class DisableBiometricsUseCase(
    private val appDispatchers: DispatcherProvider,
    private val instanceIdProvider: MessagingTokenSource,
    private val repository: BiometricKeyStore,
    private val clearBiometrics: ClearBiometricsUseCase
) {
    suspend fun disable() = withContext(appDispatchers.io) {
        val instanceIdResult: Result<String> = instanceIdProvider.getMessagingToken()
        val keyResult: Result<Unit> = when {
            instanceIdResult.isSuccess -> {
                val instanceId = instanceIdResult.getOrThrow()
                repository.deleteKey(instanceId)
            }
            else -> Result.failure(instanceIdResult.exceptionOrNull()!!)
        }

        // Local biometric data is cleared whether or not the key could be deleted
        when {
            keyResult.isSuccess -> clearBiometrics.clear()
            else -> {
                clearBiometrics.clear()
                // The outcome of clearing is discarded here, so the caller receives the token or
                // deletion error instead.
                Result.failure(keyResult.exceptionOrNull()!!)
            }
        }
    }
}
