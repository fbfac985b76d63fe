/*
 * Shows a platform CheckBox inside Compose at a fixed size of 24dp. Both the factory and update
 * blocks apply the same steps: they set accessibility importance from ignoreChecked, then write
 * checked and enabled with the listener detached, then attach a listener that forwards user
 * toggles. Because the callback is read through rememberUpdatedState, a listener built earlier
 * still calls the latest onCheckedChange.
 */
package app.compose.web

import android.widget.CheckBox
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.accessibility.makeImportant
import app.accessibility.makeNotImportant
import app.ui.Styles

@Composable
fun CheckboxView(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
    enabled: Boolean = true,
    ignoreChecked: Boolean = true,
) {
    // The listener reads the latest callback at click time
    val currentOnCheckedChange by rememberUpdatedState(onCheckedChange)
    AndroidView(
        factory = { context ->
            CheckBox(context, null, 0, Styles.checkboxStyle).also { checkbox ->
                checkbox.apply {
                    val listener: OnCheckedChangeListener = OnCheckedChangeListener { _, checked ->
                        currentOnCheckedChange(checked)
                    }
                    if (ignoreChecked) makeImportant() else makeNotImportant()
                    // Detaching first means setting isChecked below from state does not echo back
                    // through onCheckedChange.
                    setOnCheckedChangeListener(null)
                    isChecked = checked
                    isEnabled = enabled
                    setOnCheckedChangeListener(listener)
                }
            }
        },
        modifier = modifier.size(24.dp),
        update = { checkbox ->
            checkbox.apply {
                val listener: OnCheckedChangeListener = OnCheckedChangeListener { _, checked ->
                    currentOnCheckedChange(checked)
                }
                if (ignoreChecked) makeImportant() else makeNotImportant()
                setOnCheckedChangeListener(null)
                isChecked = checked
                isEnabled = enabled
                setOnCheckedChangeListener(listener)
            }
        }
    )
}
