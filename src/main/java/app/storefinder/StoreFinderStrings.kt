package app.storefinder

import com.pelnoren.store.R

/**
 * Texts of the chain filter's dialog.
 */
object StoreFinderStrings {
    val dialog_noFilter_title: Int = R.string.storefinder_no_filter_title
    val dialog_noFilter_body: Int = R.string.storefinder_no_filter_body
}
