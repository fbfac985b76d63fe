/*
 * Generic data-load error that carries extra error info; outside production builds, the title
 * shows that info after a dash.
 */
package api.core

import app.config.AppConfig
import app.config.CommonStrings
import com.ixtafen.core.resources.TextResource

class GenericApiError(private val errorInfo: String) : ResourceError(
    titleResId = CommonStrings.DATA_LOAD_TITLE,
    bodyResId = CommonStrings.DATA_LOAD_BODY,
), GenericError {

    /**
     * Computed on every access, so it follows the current AppConfig check. In production an empty
     * resource is appended, which leaves the base title unchanged.
     */
    override val title: TextResource
        get() = super.title + if (AppConfig.isNotProduction()) {
            TextResource.factory.fromText(" - ${errorInfo}")
        } else {
            TextResource.factory.empty()
        }

    override fun toString(): String = "GenericApiError($errorInfo)"
}
