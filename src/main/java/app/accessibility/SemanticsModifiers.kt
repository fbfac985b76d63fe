package app.accessibility

import E0.o_2
import E0.v_2
import androidx.compose.ui.Modifier as i_2

/**
 * Merges descendants so this subtree is read as one semantics node.
 */
internal fun i_2.applySemantics(): i_2 =
    o_2.b(this, mergeDescendants = true) {
        v_2.v(this)
    }
