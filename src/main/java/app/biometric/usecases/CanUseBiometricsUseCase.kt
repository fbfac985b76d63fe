/*
 * Decides whether biometrics can be used by combining three independent checks.
 */
package app.biometric.usecases

import biometric.BiometricCipher
import biometric.BiometricConfig
import biometric.BiometricStorage
import biometric.hasEncryptedKey

class CanUseBiometricsUseCase(
    private val biometricConfig: BiometricConfig,
    private val cryptographyManager: BiometricCipher,
    private val preferences: BiometricStorage,
) {
    fun canUseBiometrics(): Boolean {
        // Short-circuits, so the cipher key is checked only when the config and the stored key
        // both pass.
        return biometricConfig.isEnabled() && preferences.hasEncryptedKey() && cryptographyManager.hasKeyValid()
    }
}
