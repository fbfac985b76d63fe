package app.ui

import com.pelnoren.store.R

/** Icons of checked and unchecked rows. */
object IconRes {
    const val CHECKED: Int = R.drawable.coreui_item_checked
    const val UNCHECKED: Int = R.drawable.coreui_item_unchecked
}
