/*
 * Lets dialog content enable or disable the dialog's buttons together.
 */
package app.dialog

interface DialogController {
    fun setButtonsEnabled(enabled: Boolean)
}
