/*
 * Initial map position, zoom and a radius setting for the map.
 */
package app.storefinder

data class MapConfig(
    val defaultPositionLat: Double,
    val defaultPositionLng: Double,
    val defaultZoomLevel: Float,
    val clearMapRadius: Int
)
