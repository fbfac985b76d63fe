/*
 * Wraps biometric storage: reading isBiometricEnabled queries the storage, and writing it stores
 * the new value there.
 */
package settings.ui

import biometric.BiometricStorage

class BiometricStatus(
    val isAvailable: Boolean,
    private val biometricPreferences: BiometricStorage
) {

    var isBiometricEnabled: Boolean
        get() = biometricPreferences.isAvailable()
        set(value) { biometricPreferences.setEnabled(value) }
}
