package app.serialization

/**
 * Converts between Enum constants and their names.
 *
 * An unknown name falls back to [defaultValue], or the lookup error is rethrown
 * if no default value is given.
 *
 * @param T The enum type to convert
 * @property enumType The Class object of the enum type
 * @property defaultValue Optional default value if conversion fails
 */
open class EnumConverter<T : Enum<T>>(
    private val enumType: Class<T>,
    private val defaultValue: T? = null
) {

    fun fromName(value: String): T {
        return try {
            // The lookup is case-sensitive and must match the constant name exactly.
            java.lang.Enum.valueOf(enumType, value)
        } catch (e: Exception) {
            // Without a default, the lookup error propagates to the caller.
            defaultValue ?: throw e
        }
    }

    fun toName(value: T): String {
        return value.name
    }
}
