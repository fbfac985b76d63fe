/*
 * Turns a null DrawableResource into the shared empty value.
 */
package app.model.color

import app.model.color.DrawableResource.DrawableResourceFactory

fun DrawableResource?.orEmpty(): DrawableResource {
    return this ?: DrawableResourceFactory.empty
}
