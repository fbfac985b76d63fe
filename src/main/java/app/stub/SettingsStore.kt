/*
 * BiometricStorage that keeps nothing. put and fetch do nothing, and get always returns null.
 * isAvailable reflects only the last setEnabled call and starts false.
 */
package app.stub

import biometric.BiometricStorage

internal class SettingsStore : BiometricStorage {
    private var enabled = false
    override fun put(key: String, value: String?) = Unit
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun get(key: String): String? = null
    override fun isAvailable() = enabled
    override suspend fun fetch() = Unit
}
