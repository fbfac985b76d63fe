/*
 * Wipes local biometric data by writing null to both stored entries and then resetting the cipher,
 * and reports the outcome as a Result rather than throwing.
 */
package app.biometric.usecases

import app.result.Result
import biometric.BiometricCipher
import biometric.BiometricStorage
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException

class ClearBiometricsUseCase(
    private val biometricPreferences: BiometricStorage,
    private val cryptographyManager: BiometricCipher
) {

    fun clear() : Result<Unit> = try {
        with(biometricPreferences) {
            put("biometric.pin", null)
            put("biometric.key", null)
        }
        cryptographyManager.reset()
        Result.success(Unit)
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so that the calling coroutine still stops instead of receiving
        // a failure value.
        throw ce
    } catch (ae: AppException) {
        Result.failure(ae)
    } catch (t: Throwable) {
        Result.failure(ResultException(t))
    }
}
