/*
 * A launcher screen of eight full-width buttons, each of which only calls the callback passed in
 * for it, so the caller decides what every tap opens. The buttons sit in one scrolling column
 * inside the app's Material theme, so the list stays reachable on short screens. The screen holds
 * no state of its own.
 */
package sandbox.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.web.Button
import com.ixtafen.core.ui.compose.AppMaterialTheme

/**
 * Each on… callback is called with no arguments when its button is tapped; none of them is called
 * during composition.
 */
@Composable
fun RootScreen(
    modifier: Modifier = Modifier,
    onButtons: () -> Unit,
    onColors: () -> Unit,
    onFeatureSpecificTheme: () -> Unit,
    onHint: () -> Unit,
    onSystemUi: () -> Unit,
    onTypography: () -> Unit,
    onVisibilityTracker: () -> Unit,
    onWebView: () -> Unit,
) {
    // Wrapping everything here means the Button composables read their colors and typography from
    // the app theme rather than from any outer theme.
    AppMaterialTheme {
        // The caller's modifier is applied first, so its size or offset limits the whole list, and
        // padding comes after verticalScroll, so the 16dp inset scrolls along with the buttons
        // instead of staying fixed at the edges.
        Column(
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            Arrangement.spacedBy(16.dp)
        ) {
            // Every button repeats the same fillMaxWidth and enabled = true arguments, so a new
            // entry only needs its own label and callback.
            Button(
                text = "Buttons",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onButtons
            )
            Button(
                text = "Colors",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onColors
            )
            Button(
                text = "Feature specific theme",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onFeatureSpecificTheme
            )
            Button(
                text = "Hint",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onHint
            )
            Button(
                text = "System UI",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onSystemUi
            )
            Button(
                text = "Typography",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onTypography
            )
            Button(
                text = "Visibility tracker",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onVisibilityTracker
            )
            Button(
                text = "Web view",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onClick = onWebView
            )
        }
    }
}
