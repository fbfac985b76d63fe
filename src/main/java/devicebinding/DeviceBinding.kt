package devicebinding

/**
 * Reports binding state.
 */
interface DeviceBinding {
    /**
     * Id for cryptokey.
     */
    val keyId: String

    val isActive: Boolean

    /**
     * Clears current device binding.
     */
    fun clear()
}
