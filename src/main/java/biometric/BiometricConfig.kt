package biometric

/** Whether biometric login may be offered in this build. */
interface BiometricConfig {
    fun isEnabled(): Boolean
}
