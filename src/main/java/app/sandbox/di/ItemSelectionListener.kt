/*
 * Callback for a chosen item; the radio group binding passes it the chosen button's text.
 */
package app.sandbox.di

interface ItemSelectionListener {
    fun onItemSelected(item: String?)
}
