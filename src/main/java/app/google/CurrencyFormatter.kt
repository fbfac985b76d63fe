package app.google

import app.di.factories.ExternalMapUrlBuilder
import javax.inject.Inject

/**
 * The Google Maps URL builder that GoogleServicesModule binds as the app's map link builder: a Maps URL
 * that searches the given point.
 */
class CurrencyFormatter @Inject constructor() : ExternalMapUrlBuilder {
    override fun buildMapUrl(latitude: Double, longitude: Double): String =
        "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude"
}
