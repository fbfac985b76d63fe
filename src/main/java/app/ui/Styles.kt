/*
 * Holds style resource ids for checkboxes and for dialog themes and animations.
 */
package app.ui

import com.pelnoren.store.R

/** Styles of dialogs and checkboxes. */
object Styles {
    const val checkboxStyle: Int = R.style.CoreUi_CheckBox
    const val dialogAnimation: Int = R.style.CoreUi_DialogAnimation
    const val dialogTheme: Int = R.style.CoreUi_DialogTheme
}
