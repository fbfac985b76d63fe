/*
 * BiometricConfig that always reports disabled; nothing sets enabled to true.
 */
package app.stub

import biometric.BiometricConfig

internal class DisabledFlag : BiometricConfig {
    private var enabled = false
    override fun isEnabled() = enabled
}
