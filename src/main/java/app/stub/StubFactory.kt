/*
 * Creates a new stub for each of the five biometric interfaces on every call. Instances share no
 * state, so a setEnabled on one SettingsStore is not seen by another.
 */
package app.stub

import biometric.BiometricConfig
import biometric.BiometricCipher
import biometric.BiometricKeyStore
import biometric.BiometricPrompter
import biometric.BiometricStorage

/**
 * stubs for biometric
 */
class StubFactory {
    fun createFlag(): BiometricConfig = DisabledFlag()
    fun createSettingsStore(): BiometricStorage = SettingsStore()
    fun createActions(): BiometricPrompter = StubActions()
    fun createInstances(): BiometricKeyStore = StubInstances()
    fun createCipher(): BiometricCipher = StubCipher()
}
