package app.error

import app.config.CommonStrings
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResource.Companion.toTextResource

/**
 * Mutable so applyErrorContent can set title and body in place.
 */
data class ErrorContent(
    var title: TextResource = TextResource.empty,
    var body: TextResource = TextResource.empty,
    var button: TextResource = CommonStrings.error_default_button.toTextResource()
)
