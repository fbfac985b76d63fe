/*
 * Outcomes of checking a redirect URL. Only Failure carries an error.
 */
package app.detail

import api.core.ErrorMessage

sealed class RedirectResult {
    object Success : RedirectResult()
    object Cancelled : RedirectResult()
    class Failure(val error: ErrorMessage) : RedirectResult()
    object Ignored : RedirectResult()
}
