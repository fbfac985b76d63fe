/*
 * Names the shared layout resources as Int constants so one place holds each layout id. Every
 * value is taken from the generated R class at compile time.
 */
package app.ui

import com.pelnoren.store.R

/** Layout ids of the shared layouts the abstract bindings and the toolbar views inflate. */
object DataBindingKeys {
    const val buttonsLayout: Int = R.layout.dialog_app
    const val cardLayout: Int = R.layout.view_hint
    const val codeInputLayout: Int = R.layout.pin_code_view
    const val imageTextLayout: Int = R.layout.view_info_banner
    const val textButtonImageLayout: Int = R.layout.empty_state_view
    const val textImageLayout: Int = R.layout.dialog_illustration
    const val textInputLayout: Int = R.layout.dialog_input
    const val textPairLayout: Int = R.layout.dialog_simple
    /**
     * This is a layout id. ViewIds has a view id with the same name, TAB_LAYOUT_WRAPPER, and the
     * two are different resources.
     */
    const val TAB_LAYOUT_WRAPPER: Int = R.layout.view_tab_layout_wrapper
    const val TOOLBAR_TAB_VIEW: Int = R.layout.view_toolbar_tab
}
