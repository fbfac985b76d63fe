package devicebinding

import java.security.KeyStore
import javax.inject.Inject

/** The device binding's key pair in the Android Keystore: bound while the key is there. */
class KeystoreDeviceBinding @Inject constructor() : DeviceBinding {

    private val keyStore: KeyStore
        get() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    override val keyId: String = "device_binding"

    override val isActive: Boolean
        get() = keyStore.containsAlias(keyId)

    override fun clear() {
        keyStore.deleteEntry(keyId)
    }
}
