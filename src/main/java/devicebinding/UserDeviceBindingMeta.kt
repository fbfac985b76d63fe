/*
 * Record of a device binding's key id, creation time and key-pair flag.
 */
package devicebinding

import kotlinx.datetime.Instant

data class UserDeviceBindingMeta(
    val keyId: String?,
    val createdAt: Instant?,
    val hasKeyPair: Boolean
)
