/*
 * An entry counts as present when get returns non-null for its fixed name.
 */
package biometric

fun BiometricStorage.hasEncryptedKey(): Boolean = get("biometric.key") != null

fun BiometricStorage.hasEncryptedPin(): Boolean = get("biometric.pin") != null
