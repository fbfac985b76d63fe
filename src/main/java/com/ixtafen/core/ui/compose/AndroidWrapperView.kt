/*
 * Base view that hosts Compose content in the view system and copies the view's enabled flag and
 * content description into Compose state, so the subclass's ComposeContent recomposes when either
 * changes. Content wraps that content in AppMaterialTheme, or in the core component's compose host
 * when running in inspection mode.
 */
package com.ixtafen.core.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalInspectionMode
import app.ui.CoreUiComponent

abstract class AndroidWrapperView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : AbstractComposeView(context, attributes, defaultStyle) {

    private val enabledState = mutableStateOf(isEnabled)
    private val contentDescriptionState: MutableState<String?> = mutableStateOf(contentDescription?.toString())

    protected var viewEnabled: Boolean
        get() = enabledState.value
        private set(value) {
            enabledState.value = value
        }

    protected var viewContentDescription: String?
        get() = contentDescriptionState.value
        private set(value) {
            contentDescriptionState.value = value
        }

    final override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        viewEnabled = enabled
    }

    @Suppress("SENSELESS_COMPARISON")
    final override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        // The base constructor may call this before the state exists; the initializer then reads the value.
        if (contentDescriptionState == null) return
        // Once set through here, a null description is stored as an empty string, while the
        // initial state can still be null.
        viewContentDescription = contentDescription?.toString().orEmpty()
    }

    @Composable
    abstract fun ComposeContent()

    @Composable
    final override fun Content() {
        // Inspection mode holds in tooling previews.
        if (LocalInspectionMode.current) {
            CoreUiComponent.getCoreUiComponent().getComposeComponent().invoke {
                ComposeContent()
            }
        } else {
            AppMaterialTheme {
                ComposeContent()
            }
        }
    }
}
