package app.ui

import com.pelnoren.store.R

/** Button texts of the shared dialogs: confirm (g) and cancel (e), retry and cancel. */
object HalvedBlob {
    const val cancel: Int = R.string.coreui_cancel
    const val retry: Int = R.string.coreui_retry
    const val e: Int = R.string.coreui_cancel
    const val g: Int = R.string.coreui_ok
}
