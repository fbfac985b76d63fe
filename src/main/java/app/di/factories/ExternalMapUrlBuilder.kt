/*
 * Defines how a latitude and longitude become a map URL string.
 */
package app.di.factories

interface ExternalMapUrlBuilder {
    fun buildMapUrl(
        latitude: Double,
        longitude: Double,
    ): String
}
