/*
 * Keeps window-pixel bounds as Compose state and defers a block until they have a size; the
 * hintAnchor modifier writes the bounds on each positioning and runs the deferred block.
 */
package app.hintview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class HintAnchor(x: Int, y: Int, width: Int, height: Int) {

    var anchorX by mutableStateOf(x)
    var anchorY by mutableStateOf(y)
    var anchorWidth by mutableStateOf(width)
    var anchorHeight by mutableStateOf(height)

    /** A block deferred until the anchor's layout size is measured. */
    var pendingBlock: (() -> Unit)? = null

    private var layoutCallback: (suspend () -> Unit)? = null

    suspend fun doAfterLaidOut(block: () -> Unit) {
        // A new anchor is 0x0, so the block waits; a second early call replaces the first.
        if (anchorWidth <= 0 || anchorHeight <= 0) {
            pendingBlock = block
            return
        }

        layoutCallback?.invoke()
        layoutCallback = null
        pendingBlock = null
        block()
    }

    // Anchors compare by identity.
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = super.hashCode()
}
