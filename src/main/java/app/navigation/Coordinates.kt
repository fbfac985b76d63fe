/*
 * A destination given as a latitude and longitude pair of doubles.
 */
package app.navigation

class Coordinates(
    val latitude: Double,
    val longitude: Double,
) : Destination
