/*
 * Checks input and returns an error text, or null when the input is valid.
 */
package app.dialog

import com.ixtafen.core.resources.TextResource

fun interface InputValidator {
    fun validate(input: String): TextResource?
}
