/*
 * Singleton generic error for a failed action, using the action-error title and body with the
 * default button.
 */
package api.core

import app.config.CommonStrings

object GenericActionError : ResourceError(
    titleResId = CommonStrings.ACTION_ERROR_TITLE,
    bodyResId = CommonStrings.ACTION_ERROR_BODY,
), GenericError {
    override fun toString(): String = "GenericActionError"
}
