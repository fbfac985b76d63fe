/*
 * Holds the title, body and button text for an error; the property setters are renamed on the JVM
 * so the explicit setTitle, setBody and setButton methods don't clash with them.
 */
package app.error

import app.config.CommonStrings
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.TextResource.Companion.toTextResource

data class ErrorContent(
    @set:JvmName("assignTitle") var title: TextResource = TextResource.empty,
    @set:JvmName("assignBody") var body: TextResource = TextResource.empty,
    @set:JvmName("assignButton") var button: TextResource = CommonStrings.error_default_button.toTextResource()
) {
    /** The setters in the call form the error builders use. */
    fun setTitle(title: TextResource) {
        this.title = title
    }

    fun setBody(body: TextResource) {
        this.body = body
    }

    fun setButton(button: TextResource) {
        this.button = button
    }
}
