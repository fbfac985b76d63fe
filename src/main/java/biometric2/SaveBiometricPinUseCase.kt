/*
 * Encrypts a PIN and stores it under a fixed preferences key, but only when biometrics are
 * available and the PIN biometrics feature is enabled. Otherwise nothing is written and success is
 * still returned. Errors come back as a failed Result instead of being thrown.
 */
package biometric2

import javax.inject.Inject
import app.result.Result
import biometric.BiometricCipher
import biometric.BiometricStorage
import com.ixtafen.biometric.domain.PinBiometricsFeature
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException

class SaveBiometricPinUseCase @Inject constructor(
    private val biometricPreferences: BiometricStorage,
    private val cryptographyManager: BiometricCipher,
    private val featureManager: FeatureProvider,
    private val isPinCodeSavedUseCase: BiometricAvailability,
) {
    /**
     * Save PIN to the preferences.
     */
    fun savePin(pin: String): Result<Unit> = try {
        if (isPinCodeSavedUseCase.isAvailable() &&
            featureManager.isEnabled(PinBiometricsFeature)
        ) {
            val encryptedPin = cryptographyManager.encrypt(pin)
            biometricPreferences.put("biometric.pin", encryptedPin)
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Rethrown so the Throwable branch below cannot turn cancellation into an ordinary failure
        // result.
        throw e
    } catch (e: AppException) {
        // AppException is returned unchanged. This clause must stay before the Throwable one,
        // which wraps everything else in ResultException.
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }
}
