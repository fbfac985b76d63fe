/*
 * Builds a snapshot of the binding state. It reads the key material and creation timestamp stored
 * under the handler's current keyId, plus whether the handler is active.
 */
package devicebinding2

import devicebinding.DeviceBinding
import devicebinding.KeyStorage
import devicebinding.UserDeviceBindingMeta
import kotlinx.datetime.Instant
import javax.inject.Inject

public class DeviceBindingStateReader @Inject constructor(private val cryptographyHandler: DeviceBinding, private val preferences: KeyStorage) {
    public fun readState(): UserDeviceBindingMeta = UserDeviceBindingMeta(
        keyId = this.preferences.getKeyMaterial(
            this.cryptographyHandler.keyId
        ),
        createdAt = preferences.getKeyTimestamp(
            cryptographyHandler.keyId
        )?.toLong()?.let { Instant.fromEpochMilliseconds(it) },
        hasKeyPair = this.cryptographyHandler.isActive
    )
}
