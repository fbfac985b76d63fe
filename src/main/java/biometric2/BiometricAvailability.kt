/*
 * Reports biometric unlock as usable only when a config flag, a stored encrypted PIN and a valid
 * cipher key all check out.
 */
package biometric2

import javax.inject.Inject
import biometric.BiometricCipher
import biometric.BiometricConfig
import biometric.BiometricStorage
import biometric.hasEncryptedPin

class BiometricAvailability @Inject constructor(
    private val biometricConfig: BiometricConfig,
    private val biometricPreferences: BiometricStorage,
    private val cryptographyManager: BiometricCipher,
) {
    /**
     * Check if biometrics are featured and ready to use.
     */
    fun isAvailable(): Boolean {
        // && evaluates left to right and stops at the first false, so storage and key are checked
        // only when the flag is on.
        return biometricConfig.isEnabled() &&
            biometricPreferences.hasEncryptedPin() &&
            (cryptographyManager.hasKeyValid())
    }
}
