/*
 * Hosts a classic TextInputView inside Compose: the factory builds the view once, and each update
 * pass copies the current text, label, hint, error and listener onto that same instance.
 */
package app.compose.web

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ixtafen.core.ui.inputview.TextInputView
import textinput.ext.setTextIfChanged

/**
 * Wrapper de TextInputView no width no height is set
 */
@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    text: String,
    label: String = "",
    hint: String = "",
    error: String = "",
    onTextChanged: (String)->Unit = ::ignoreText
) {
    // Compose reruns update whenever a captured parameter changes, so the view tracks the caller's
    // latest state.
    AndroidView(
        factory = ::createTextInputView,
        modifier = modifier,
        update = {
            configureTextInputView(
                text = text,
                label = label,
                hint = hint,
                error = error,
                onTextChanged = onTextChanged,
                inputView = it
            )
        })
}

/**
 * Default listener discards every edit.
 */
private fun ignoreText(text: String) = Unit

private fun createTextInputView(context: Context) =
    TextInputView(
        context
    )

private fun configureTextInputView(
    text: String,
    label: String,
    hint: String,
    error: String,
    onTextChanged: (String) -> Unit,
    inputView: TextInputView
) {
    inputView.setTextIfChanged(text)
    inputView.label = label
    inputView.hint = hint
    inputView.error = error
    // Reassigned each update, so edits reach the newest onTextChanged lambda, not one captured by
    // an earlier composition.
    inputView.textChangeListener = onTextChanged
}
