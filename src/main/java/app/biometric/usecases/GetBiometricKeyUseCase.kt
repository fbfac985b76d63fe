/*
 * Prompts for a biometric check and decrypts the stored key on the IO dispatcher. requireKey is
 * the entry point: it fails without prompting when isBiometricKeySaved reports nothing saved, and
 * otherwise delegates to getKey, which turns prompt and decryption errors into a Result.
 */
package app.biometric.usecases

import app.result.Result
import biometric.BiometricCipher
import biometric.BiometricPrompter
import biometric.BiometricStorage
import com.ixtafen.biometric.domain.BiometricCancelledException
import com.ixtafen.biometric.domain.BiometricException
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 *  Use Case to prompt for a biometric check and return the decrypted biometric key.
 *  Stored biometric data is cleared on any failure except a cancelled prompt.
 */
class GetBiometricKeyUseCase(
    private val appDispatchers: DispatcherProvider,
    private val biometricsPromptManager: BiometricPrompter,
    private val cleanBiometrics: ClearBiometricsUseCase,
    private val cryptographyManager: BiometricCipher,
    private val isBiometricKeySaved: BlobView,
    private val preferences: BiometricStorage
) {

    private suspend fun getKey(): Result<String> = withContext(appDispatchers.io) {
        val result = biometricsPromptManager.requestBiometric()

        val keyResult = when {
            result.isSuccess -> try {
                // If the stored key is missing, the !! throws a NullPointerException. That
                // exception lands in the Throwable branch as a ResultException, so stored data is
                // then cleared.
                Result.success(cryptographyManager.decrypt(preferences.get("biometric.key")!!))
            } catch (ce: CancellationException) {
                throw ce
            } catch (ae: AppException) {
                Result.failure(ae)
            } catch (t: Throwable) {
                Result.failure(ResultException(t))
            }
            else -> Result.failure(result.exceptionOrNull()!!)
        }

        when {
            // A cancelled prompt leaves stored data in place, so a later call can still decrypt
            // the key.
            keyResult.exceptionOrNull() is BiometricCancelledException || keyResult.isSuccess -> keyResult
            keyResult.exceptionOrNull() == null -> keyResult
            else -> {
                // The result of clearing is ignored; the caller receives the original prompt or
                // decryption failure.
                cleanBiometrics.clear()
                keyResult
            }
        }
    }

    suspend fun requireKey(): Result<String> {
        if (!isBiometricKeySaved.isSaved()) {
            return Result.failure(BiometricException("Cannot get biometric key, key is not saved"))
        }
        return getKey()
    }
}
