package app.stores

/**
 * A point on the map; both values are degrees.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
