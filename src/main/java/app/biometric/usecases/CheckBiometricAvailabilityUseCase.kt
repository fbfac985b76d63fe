/*
 * Checks whether the biometrics feature flag and the biometric config are both enabled, and
 * returns the answer or any error as a Result.
 */
package app.biometric.usecases

import app.result.Result
import biometric.BiometricConfig
import com.ixtafen.biometric.domain.BiometricsFeature
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException

class CheckBiometricAvailabilityUseCase(
    private val biometricConfig: BiometricConfig,
    private val featureManager: FeatureProvider,
) {
    fun checkAvailability(): Result<Boolean> =
        try {
            val featureEnabled = featureManager.isEnabled(BiometricsFeature)
            Result.success(featureEnabled && biometricConfig.isEnabled())
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so coroutine cancellation still
            // propagates.
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            // AppException passes through as is; any other error is wrapped in ResultException.
            Result.failure(ResultException(e))
        }
}
