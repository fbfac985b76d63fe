package app.ui

import com.pelnoren.store.R

/** Strings the shared views use. */
object StringIds {
    const val primary: Int = R.string.coreui_primary
    const val secondary: Int = R.string.coreui_secondary
}
