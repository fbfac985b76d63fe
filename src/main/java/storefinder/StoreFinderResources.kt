package storefinder

import com.pelnoren.store.R

/** Size of a store pin on the map. */
object StoreFinderDimens {
    val pinWidth: Int = R.dimen.storefinder_pin_width
}

/** The default store pin, for chains without their own. */
object StoreFinderDrawables {
    val storePin: Int = R.drawable.storefinder_store_pin
}

/** Layouts of the map screen and its marker info window. */
object StoreFinderLayouts {
    val storeFinderMap: Int = R.layout.store_finder_map
    val storeMarkerInfo: Int = R.layout.store_marker_info
}

/** Texts of the map screen. */
object StoreFinderStrings {
    val storeDetailsLink: Int = R.string.storefinder_store_details_link
}
