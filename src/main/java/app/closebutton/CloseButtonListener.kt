/*
 * Callback that receives close-button visibility changes decoded from the game page.
 */
package app.closebutton

fun interface CloseButtonListener {

    fun onChanged(param: ChangeCloseButtonEvent)
}
