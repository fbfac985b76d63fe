/*
 * Builds a "Colors" screen inside the shared toolbar layout, plus a row composable that shows a
 * drawn circle in a given colour beside a text label. The screen's back button forwards to the
 * listener passed in, and its body is a prebuilt composable lambda.
 */
package sandbox.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme

@Composable
fun showColorsScreen(closeListener: CloseListener) {
    // Each back click calls onCloseClicked on the listener passed in, and the page background
    // comes from the app theme.
    ToolbarContentView(
        appearance = SystemUiAppearance.Default,
        toolbar = { toolbarParams ->
            toolbarViewWithParams(
                title = TextResource.from("Colors"),
                params = toolbarParams,
                onBackClick = closeListener::onCloseClicked
            )
        },
        color = AppTheme.colors.background,
        content = ColorsComposableSingletons.lambda1
    )
}

/**
 * A round swatch of [color] followed by [label].
 */
@Composable
fun showColorLabel(label: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // drawCircle with no radius or centre fills the largest circle centred in the canvas, so
        // this 32.dp box gives a swatch with a 16.dp radius.
        Canvas(modifier = Modifier.size(32.dp)) {
            drawCircle(color = color)
        }
        // Puts a fixed 8.dp gap between the swatch and the label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = label)
    }
}
