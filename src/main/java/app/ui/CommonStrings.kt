package app.ui

import com.pelnoren.store.R

/** Button texts the dialogs share. */
object CommonStrings {
    const val CANCEL: Int = R.string.coreui_cancel
    const val cancel: Int = R.string.coreui_cancel
    const val confirm: Int = R.string.coreui_confirm
}
