/*
 * Holds the fixed tracking page for the store-finder map screen.
 */
package app.storefinder

import app.tracking.TrackingPage

object StoreFinderMapScreen {
    val mapScreen = TrackingPage("storefinder_map", "Find butik")
}
