/*
 * Merges all descendant semantics into this node, then marks the merged node as invisible to
 * accessibility services.
 */
package app.accessibility

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.Modifier as i_2

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun i_2.applySemantics(): i_2 =
    semantics(mergeDescendants = true) {
        invisibleToUser()
    }
