/*
 * Reports whether biometrics is set up by running two checks on the IO dispatcher. An encrypted
 * key must be stored locally, and the key store must hold a key for the current messaging token.
 * Errors from either check come back as a failed Result instead of being thrown, except for
 * cancellation.
 */
package app.biometric.usecases

import app.di.factories.MessagingTokenSource
import app.result.Result
import app.result.getOrThrow
import biometric.BiometricKeyStore
import biometric.BiometricStorage
import biometric.hasEncryptedKey
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class IsBiometricsEnabledUseCase(
    private val appDispatchers: DispatcherProvider,
    private val biometricsPreferences: BiometricStorage,
    private val instanceIdProvider: MessagingTokenSource,
    private val repository: BiometricKeyStore,
) {
    suspend operator fun invoke(): Result<Boolean> =
        withContext(appDispatchers.io) {
            try {
                // The key-store lookup runs only when a local encrypted key exists.
                Result.success(biometricsPreferences.hasEncryptedKey() && isBiometricEnabled())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }

    private suspend fun isBiometricEnabled(): Boolean {
        val token = instanceIdProvider.getMessagingToken()
        // A failed token lookup is passed on as the failure of the key check
        val hasKey =
            if (token.isSuccess) {
                repository.hasKey(token.getOrThrow())
            } else {
                Result.failure(token.exceptionOrNull()!!)
            }
        // Any exception thrown here is caught in invoke and turned into a failed Result.
        return hasKey.getOrThrow()
    }
}
