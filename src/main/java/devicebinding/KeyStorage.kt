package devicebinding

/**
 * Interface defines how to read and modify keys and keys metadata.
 */
interface KeyStorage {
    fun getKeyMaterial(keyAlias: String): String
    /**
     * Nullable, unlike getKeyMaterial, so a missing timestamp must be handled.
     */
    fun getKeyTimestamp(keyAlias: String): Long?
    fun deleteKey(keyAlias: String)
    val lastUpdated : Long
    var version: Int
}
