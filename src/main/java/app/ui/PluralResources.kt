package app.ui

import com.pelnoren.store.R

/** Plurals of the hints. */
object PluralResources {
    const val hintSteps: Int = R.plurals.coreui_hint_steps
}
