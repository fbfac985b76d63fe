/*
 * JavaScript bridge that lets the web page ask for the stored biometric key and report a failed
 * biometric login. initiateBiometricFlow fetches the key in the lifecycle scope and calls back
 * into the page through evaluateScript. loginWithBiometricFailed disables biometrics without
 * calling the page back.
 */
package app.auth.biometrics

import timber.log.Timber as a_2
import android.webkit.JavascriptInterface
import app.biometric.usecases.DisableBiometricsUseCase
import app.biometric.usecases.GetBiometricKeyUseCase
import app.result.getOrThrow
import com.ixtafen.biometric.domain.BiometricCancelledException
import javax.inject.Inject

class BiometricsJsInterface @Inject constructor(
    private val getBiometricKey: GetBiometricKeyUseCase,
    private val disableBiometrics: DisableBiometricsUseCase,
) : BaseJsInterface() {

    override val scriptSource = "idpApp"

    private fun sendBiometricCanceled() {
        a_2.d("biometricCanceled")
        evaluateScript("biometricCanceled()")
    }

    private fun sendBiometricKey(biometricKey: String) {
        a_2.d("receiveBiometricKey")
        // Hands the key to the page's receiveBiometricKey function as a single-quoted string
        // argument.
        evaluateScript("receiveBiometricKey('$biometricKey')")
    }

    // ==========================================
    // Public JavaScript Bridge Methods
    // ==========================================

    @JavascriptInterface
    fun initiateBiometricFlow() {
        a_2.d("initiateBiometricFlow")
        runInLifecycleScope {
            val result = getBiometricKey.requireKey()
            // On success the page receives the key. On failure, only a cancellation calls back
            // into the page, while other errors are only logged and the page hears nothing.
            if (result.isSuccess) {
                sendBiometricKey(result.getOrThrow())
            }
            result.exceptionOrNull()?.let { throwable ->
                when (throwable) {
                    is BiometricCancelledException -> sendBiometricCanceled()
                    else -> a_2.e(throwable, "Failed to initiateBiometricFlow")
                }
            }
        }
    }

    @JavascriptInterface
    fun loginWithBiometricFailed() {
        a_2.w("loginWithBiometricFailed")
        runInLifecycleScope {
            // Errors while disabling are logged only, and the page gets no callback either way.
            disableBiometrics.disable().exceptionOrNull()?.let { throwable ->
                a_2.e(throwable, "Failed to disable biometrics")
            }
        }
    }
}
