/*
 * Holds string resource ids for a button label and for the titles and bodies of the empty and
 * error states.
 */
package app.ui

import com.pelnoren.store.R

/** Texts of the empty and error states. */
object TextKeys {
    const val buttonLabel: Int = R.string.coreui_button_label
    const val emptyTitle: Int = R.string.coreui_empty_title
    const val emptyBody: Int = R.string.coreui_empty_body
    const val errorTitle: Int = R.string.coreui_error_title
    const val errorBody: Int = R.string.coreui_error_body
}
