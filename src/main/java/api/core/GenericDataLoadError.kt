/*
 * Singleton generic error for failed data loading, sharing its title and body strings with
 * GenericApiError.
 */
package api.core

import app.config.CommonStrings

object GenericDataLoadError : ResourceError(
    titleResId = CommonStrings.DATA_LOAD_TITLE,
    bodyResId = CommonStrings.DATA_LOAD_BODY,
), GenericError {
    override fun toString(): String = "GenericDataLoadError"
}
