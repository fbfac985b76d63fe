package devicebinding2

import devicebinding.DeviceBinding
import devicebinding.KeyStorage
import devicebinding.UserDeviceBindingMeta
import kotlinx.datetime.Instant

public class DeviceBindingStateReader(private val cryptographyHandler: DeviceBinding, private val preferences: KeyStorage) {
    public fun readState(): UserDeviceBindingMeta = UserDeviceBindingMeta(
        publicKey = this.preferences.getKeyMaterial(
            this.cryptographyHandler.getKeyId()
        ),
        onboardingStartDate = preferences.getKeyTimestamp(
            cryptographyHandler.getKeyId()
        )?.toLong()?.let { Instant.fromEpochMilliseconds(it) },
        hasKeyPair = this.cryptographyHandler.isActive()
    )
}
