/*
 * Base class that builds error text from string resource IDs, with the default button and optional
 * format arguments for title and body; toString gives the simple name of the runtime class.
 */
package api.core

import app.config.CommonStrings

open class ResourceError(
    override val titleResId: Int,
    override val bodyResId: Int,
    override val buttonResId: Int = CommonStrings.DEFAULT_BUTTON,
    override val bodyArgs: Array<out Any?>? = null,
    override val titleArgs: Array<out Any?>? = null,
) : ResourceErrorInfo {
    override fun toString(): String = javaClass.simpleName
}
