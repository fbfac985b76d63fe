package app.ui

import com.pelnoren.store.R

/** Colours of list rows. */
object ColorPalette {
    const val checkedItem: Int = R.color.coreui_success
    const val iconTint: Int = R.color.coreui_icon_tint
}
