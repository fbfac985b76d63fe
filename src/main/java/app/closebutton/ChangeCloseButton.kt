/*
 * A plain value that says whether the close button should be hidden.
 */
package app.closebutton

public data class ChangeCloseButton(public val hideCloseButton: Boolean)
