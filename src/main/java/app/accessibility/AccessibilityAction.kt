/*
 * Pairs a platform accessibility action with the callback run when a service performs it. An
 * optional hint supplies the action's label: Click takes one, and Focus always has none.
 */
package app.accessibility

import com.ixtafen.core.resources.TextResource
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as t_2

internal sealed class AccessibilityAction(
    val raw: t_2.AccessibilityActionCompat,
    open val listener: () -> Unit,
    open val hint: (() -> TextResource)? = null,
) {
    data class Click(
        override val hint: (() -> TextResource)? = null,
        override val listener: () -> Unit,
    ) : AccessibilityAction(raw = t_2.AccessibilityActionCompat.ACTION_CLICK, listener = listener, hint = hint)

    data class Focus(
        override val listener: () -> Unit,
    ) : AccessibilityAction(raw = t_2.AccessibilityActionCompat.ACTION_FOCUS, listener = listener)
}
