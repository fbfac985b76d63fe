/*
 * String key-value store with an enable switch and an availability check; put accepts null.
 */
package biometric

import app.actions.SuspendFetcher

interface BiometricStorage : SuspendFetcher {
    fun put(key: String, value: String?)

    fun setEnabled(enabled: Boolean)

    fun get(key: String): String?

    fun isAvailable(): Boolean
}
