package app.biometric.usecases

import biometric.BiometricStorage
import biometric.hasEncryptedKey

/** Whether a biometric key is saved: an encrypted key is stored. */
class BlobView(private val preferences: BiometricStorage) {
    fun isSaved(): Boolean = preferences.hasEncryptedKey()
}
