package app.ui

import com.pelnoren.store.R

/** Texts the shared screens use. */
object UiStrings {
    const val ERROR_BUTTON: Int = R.string.coreui_retry
}
