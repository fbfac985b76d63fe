/*
 * Decides after a login or a validation whether to show a biometric prompt, and shows it only when
 * every gate passes. handleLoginFlow checks, in order, that feature flags are ready within two
 * seconds, that biometrics are available, that they are not already enabled, and that the flag for
 * this flow is on. A failed gate returns success without prompting. Errors other than cancellation
 * become a failed Result.
 */
package app.auth.biometrics

import logging.Logger
import biometric.BiometricPrompter
import app.biometric.usecases.CheckBiometricAvailabilityUseCase
import app.biometric.usecases.IsBiometricsEnabledUseCase
import app.result.Result
import app.result.getOrDefault
import com.ixtafen.biometric.domain.BiometricsPromptAfterLoginFeature
import com.ixtafen.biometric.domain.BiometricsPromptAfterValidationFeature
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import features2.ensureIsReady
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import javax.inject.Inject

class SetupAuthBiometricsManagerImpl @Inject constructor(
    private val biometricPromptManager: BiometricPrompter,
    private val featureManager: FeatureProvider,
    private val isBiometricAvailable: CheckBiometricAvailabilityUseCase,
    private val isBiometricsEnabled: IsBiometricsEnabledUseCase
) : LoginFlowHandler {

    override suspend fun handleLoginFlow(isLoginFlow: Boolean): Result<Unit> {
        return try {
            // Flags that are not ready are logged and treated as a silent skip, not as a failure.
            featureManager.ensureIsReady(timeout = 2.seconds).exceptionOrNull()?.let {
                Logger.error(it, "Failed to fetch feature flags for biometrics")
                return Result.success(Unit)
            }

            // An unknown availability counts as unavailable.
            if (!isBiometricAvailable.checkAvailability().getOrDefault(false)) {
                return Result.success(Unit)
            }

            // An unknown enabled state defaults to true, so it counts as already enabled and no
            // prompt is shown.
            if (isBiometricsEnabled().getOrDefault(true)) {
                return Result.success(Unit)
            }

            val eventName = if (isLoginFlow) {
                // The return inside the branch exits the whole function when the flag is off, so
                // eventName is only ever "login" or "validation".
                if (featureManager.isEnabled(BiometricsPromptAfterLoginFeature)) "login" else return Result.success(Unit)
            } else {
                if (featureManager.isEnabled(BiometricsPromptAfterValidationFeature)) "validation" else return Result.success(Unit)
            }

            // The second parameter keeps its default value.
            biometricPromptManager.promptBiometric(eventName, showConfirmation = true)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of turning into a failed
            // Result.
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            // An AppException is returned as is, while any other throwable is wrapped in
            // ResultException.
            Result.failure(ResultException(e))
        }
    }
}
