/*
 * BiometricCipher that returns an empty string from encrypt and decrypt for any input. It always
 * reports no valid key, and reset and fetch do nothing.
 */
package app.stub

import biometric.BiometricCipher

internal class StubCipher: BiometricCipher {
    private var enabled = false
    override fun encrypt(plainText: String): String = ""
    override fun hasKeyValid(): Boolean = enabled
    override fun reset() = Unit
    override suspend fun fetch()  = Unit
    override fun decrypt(cipherText: String): String = ""

}
