/*
 * A test screen for system UI styling that keeps two remembered values, an appearance and a color,
 * and passes both to ToolbarContentView around its content. Two buttons switch the appearance
 * between Regular and Inverted, and a column of swatches sets the color to the one tapped. Each
 * change to either state recomposes the screen, and ToolbarContentView gets the new values. The
 * toolbar's back and action taps both go to listener.onCloseClicked.
 */
package sandbox.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.web.Button
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.color
import com.ixtafen.core.ui.compose.border
import com.ixtafen.core.ui.compose.text

@Composable
fun SandboxComposeSystemUiScreen(listener: CloseListener) {
    // Starts as Inverted; the label below shows the current value through its string form.
    var appearance by remember { mutableStateOf<SystemUiAppearance>(SystemUiAppearance.Inverted) }
    // The swatch choices: five theme colors plus the color of each SystemUiAppearance value, so
    // both appearance colors can be tried as backgrounds.
    val colors = listOf(
        AppTheme.colors.primary,
        AppTheme.colors.secondary,
        AppTheme.colors.background,
        AppTheme.colors.surface,
        AppTheme.colors.text,
        SystemUiAppearance.Regular.color,
        SystemUiAppearance.Inverted.color,
    )
    // Only the first value is kept; later changes to the theme colors don't reset the selection
    var color by remember { mutableStateOf(colors.first()) }
    // The toolbar lambda gets its params from ToolbarContentView as it and passes them on
    // unchanged to toolbarViewWithParams.
    ToolbarContentView(
        appearance = appearance,
        color = color,
        toolbar = {
            toolbarViewWithParams(
                title = TextResource.create("System UI"),
                params = it,
                onBackClick = listener::onCloseClicked,
                onActionClick = listener::onCloseClicked
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            Text(text = "Appearance $appearance")
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                // Both buttons use weight(1F) in the Row, so they split its width equally whatever
                // their labels are.
                Button(
                    text = "Regular",
                    modifier = Modifier.weight(1F),
                    large = false,
                    enabled = true,
                    onClick = {
                        appearance = SystemUiAppearance.Regular
                    }
                )
                Button(
                    text = "Inverted",
                    modifier = Modifier.weight(1F),
                    large = false,
                    enabled = true,
                    onClick = {
                        appearance = SystemUiAppearance.Inverted
                    }
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                // Each iteration has its own loop variable, so every swatch's click lambda sets
                // the color it shows and not the last one in the list.
                for (it in colors) {
                    // The background is drawn before the border, so the 1dp outline shows even
                    // when a swatch matches the screen background.
                    Spacer(
                        modifier = Modifier
                            .size(56.dp)
                            .background(it)
                            .border(1.dp, AppTheme.colors.border)
                            .clickable {
                                color = it
                            }
                    )
                    // Placing the gap after each swatch also leaves 8dp below the last one.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
