/*
 * Maps an error message to an Overlay whose id combines the title, body and button text hashes.
 */
package app.dialogs

import api.core.ErrorMessage

fun ErrorMessage.toOverlay(): Overlay {
    val id = run {
        var result = title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + buttonText.hashCode()
        result
    }

    return Overlay(id = id, label = title.toString())
}
