package app.google

import app.di.factories.ExternalMapUrlBuilder
import javax.inject.Inject

/**
 * The Google Maps URL builder GoogleServicesModule binds as the external map URL builder (and
 * CurrencyFormatterFactory creates): a Maps search URL for the given point.
 */
class CurrencyFormatter @Inject constructor() : ExternalMapUrlBuilder {

    override fun buildMapUrl(latitude: Double, longitude: Double): String {
        return "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude"
    }
}
