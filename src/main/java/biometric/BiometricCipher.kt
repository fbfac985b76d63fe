/*
 * Encrypts and decrypts strings with a key that can be checked or reset.
 */
package biometric

import app.actions.SuspendFetcher

interface BiometricCipher : SuspendFetcher {
    fun encrypt(plainText: String): String

    fun hasKeyValid(): Boolean

    fun reset()

    fun decrypt(cipherText: String): String
}
