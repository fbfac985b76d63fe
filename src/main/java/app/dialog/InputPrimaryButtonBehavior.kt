/*
 * Decides from the current input whether the primary button is enabled.
 */
package app.dialog

interface InputPrimaryButtonBehavior {
    fun isEnabledFor(input: String): Boolean
}
