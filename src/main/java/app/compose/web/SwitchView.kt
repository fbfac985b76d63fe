/*
 * Embeds an AppCompat SwitchCompat in Compose, built once with SwitchStyles.style as both theme
 * wrapper and default style, and synced to the checked value on each update.
 */
package app.compose.web

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.SwitchStyles

@Composable
fun showSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null
){

    // The listener set on the view always calls the latest callback
    val currentOnCheckedChange by rememberUpdatedState(onCheckedChange)

    // The listener is removed while isChecked is set, so pushing the Compose value into the view
    // never calls onCheckedChange back.
    AndroidView(
        factory = { context ->

            val contextThemeWrapper = ContextThemeWrapper(context, SwitchStyles.style)
            SwitchCompat(contextThemeWrapper, null, SwitchStyles.style)

        },
        update = { switchCompat ->

            switchCompat.setOnCheckedChangeListener(null)
            switchCompat.isChecked = checked
            switchCompat.setOnCheckedChangeListener { _, isChecked ->
                currentOnCheckedChange?.invoke(isChecked)
            }

        },
        modifier = modifier
    )
}
