package ui

import com.pelnoren.store.R

/** Theme attributes (set in AppTheme) read where a colour follows the theme. */
object ThemeAttributes {
    /** A snackbar's action text: the theme's accent. */
    const val ActionText: Int = R.attr.coreui_accent
}
