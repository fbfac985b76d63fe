/*
 * Builds accessibility delegates that report a view's class, optional description and actions.
 * setupAccessibility hides the view's subtree, makes the root itself screen-reader focusable and
 * installs a delegate. setAccessibilityActions only installs a delegate without a description.
 * Each time node info is built, the delegate adds every action and registers a handler that runs
 * its listener.
 */
package app.accessibility

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.ixtafen.core.resources.TextResource
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as t_2

internal fun View.makeNotImportant() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

internal fun View.makeImportant() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}

private fun createDelegate(
    view: View,
    contentDescription: (() -> TextResource)? = null,
    viewType: ViewType,
    actions: List<AccessibilityAction>
) =
    object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: t_2) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Button reports the platform Button class so services announce a button; Unspecified
            // reports an empty class name.
            val className = when (viewType) {
                is ViewType.Button -> Button::class.java.name
                is ViewType.Unspecified -> ""
            }
            info.setClassName(className)
            contentDescription?.let {
                // The description is resolved against the view's context on every node-info pass,
                // so its current value is used.
                info.setContentDescription(it().resolve(view.context))
            }
            for (action in actions) {
                info.addAction(action.raw)
            }
            for (action in actions) {
                val customActionType = action.raw
                val hint = action.hint?.invoke()?.resolve(view.context)
                // The resolved hint becomes the action's label; the handler returns true for Click
                // and false for Focus.
                ViewCompat.replaceAccessibilityAction(view, customActionType, hint) { host, arguments ->
                    when (action) {
                        is AccessibilityAction.Click -> action.listener()
                        is AccessibilityAction.Focus -> action.listener()
                    }
                    action !is AccessibilityAction.Focus
                }
            }
        }
    }

/**
 * Calls action on this group and on each child, recursing into the child; a receiver that is not a
 * ViewGroup gets no call.
 */
private fun View.forEachView(action: (View) -> Unit) {
    if (this is ViewGroup) {
        action(this)
        children.forEach {
            action(it)
            it.forEachView(action)
        }
    }
}

internal fun View.setAccessibilityActions(
    viewType: ViewType,
    actions: List<AccessibilityAction>
) {
    ViewCompat.setAccessibilityDelegate(
        this, createDelegate(
            this,
            viewType = viewType,
            actions = actions
        )
    )
}

internal fun View.setupAccessibility(
    contentDescription: () -> TextResource,
    viewType: ViewType,
    actions: List<AccessibilityAction>
) {
    // Hide this view and all its children so that only the delegate below is announced
    forEachView {
        it.isFocusable =
            false
        it.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
    // On API 28 and up, screen-reader focus is granted without making the view keyboard-focusable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.isScreenReaderFocusable =
            true
    } else {
        this.isFocusable =
            true
    }
    // The loop cleared importance on the root too, so it is set back here to expose only the root.
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    ViewCompat.setAccessibilityDelegate(
        this, createDelegate(
            this,
            contentDescription,
            viewType,
            actions
        )
    )
}
