/*
 * Derives an ErrorMessage's texts from string resource IDs: implementers supply the IDs and
 * optional format arguments, and the getters create a new TextResource on each access. When
 * arguments are present they are spread into the resource as format values; otherwise the plain
 * resource is used.
 */
package api.core

import app.config.CommonStrings
import com.ixtafen.core.resources.TextResource

interface ResourceErrorInfo : ErrorMessage {
    val titleResId: Int
    val titleArgs: Array<out Any?>? get() = null
    val bodyResId: Int
    val bodyArgs: Array<out Any?>? get() = null
    val buttonResId: Int get() = CommonStrings.DEFAULT_BUTTON

    override val title: TextResource
        get() = titleArgs?.let { TextResource.factory.fromResId(titleResId, *it) }
            ?: TextResource.factory.fromResId(titleResId)

    override val body: TextResource
        get() = bodyArgs?.let { TextResource.factory.fromResId(bodyResId, *it) }
            ?: TextResource.factory.fromResId(bodyResId)

    override val buttonText: TextResource
        get() = TextResource.factory.fromResId(buttonResId)
}
