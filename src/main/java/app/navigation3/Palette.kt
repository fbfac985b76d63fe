package app.navigation3

import com.pelnoren.store.R

/** Colours of the web screens' toolbars. */
object Palette {
    val leafletsToolbar: Int = R.color.leaflets_toolbar
    val pharmacyToolbar: Int = R.color.pharmacy_toolbar
}
