/*
 * The device counts as bound only when an active key pair exists and the stored key material is
 * neither null nor empty.
 */
package devicebinding2

import javax.inject.Inject

public class DeviceBindingChecker @Inject constructor(
    private val getUserDeviceBindingMeta: DeviceBindingStateReader
) {
    public fun isDeviceBound(): Boolean {
        val userDeviceBindingMeta = getUserDeviceBindingMeta.readState()
        return userDeviceBindingMeta.hasKeyPair && userDeviceBindingMeta.keyId.isNullOrEmpty().not()
    }
}
