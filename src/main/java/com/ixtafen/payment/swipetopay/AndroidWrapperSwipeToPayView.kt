/*
 * Wraps the Compose swipe-to-pay control in an Android view so that view-based layouts can host
 * it. A completed swipe and an accessibility click both go to the same onSwipe callback.
 */
package com.ixtafen.payment.swipetopay

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.accessibility.AccessibilityAction
import app.accessibility.ViewType
import app.accessibility.setAccessibilityActions
import com.ixtafen.core.ui.compose.AndroidWrapperView
import payment.swipetopay.SwipeToPayView

class AndroidWrapperSwipeToPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AndroidWrapperView(context, attrs, defStyleAttr) {

    /**
     * Null until a host assigns it. Both trigger paths read this property only when they fire, so
     * a callback assigned after construction still takes effect.
     */
    var onSwipe: (() -> Unit)? = null

    init {
        // Set up accessibility actions
        setAccessibilityActions(
            ViewType.Button,
            listOf(
                AccessibilityAction.Click {
                    onSwipe?.invoke()
                },
            ),
        )
    }

    @Composable
    override fun ComposeContent() {
        SwipeToPayView(
            contentDescription = viewContentDescription ?: "",
            enabled = viewEnabled,
            onSwipe = {
                onSwipe?.invoke()
            },
        )
    }
}
