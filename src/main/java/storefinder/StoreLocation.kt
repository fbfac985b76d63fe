package storefinder

import app.stores.Store

/**
 * Whether the store can be put on the map.
 */
fun Store.hasCoordinates(): Boolean = location?.coordinates != null
