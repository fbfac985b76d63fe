/*
 * Describes where a store is; every field defaults to null, so callers set only the parts they
 * know.
 */
package app.stores

data class Location(
    val country: String? = null,
    val city: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val postalCode: String? = null,
    val coordinates: Coordinates? = null,
    val addressLong: String? = null,
    val addressShort: String? = null,
)
