/*
 * Holds the composable lambdas for the buttons sandbox. lambda1 keeps one remembered enabled flag
 * and passes it to every button group below it, so a single toggle button turns all the demo
 * buttons on or off together. lambda2 renders the buttons screen with noOpListener, so its close
 * action does nothing.
 */
package sandbox.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.sectionTitle
import app.compose.web.Button
import app.compose.web.ToolbarState as HalvedBlob
import app.compose.web.ButtonTone
import com.ixtafen.sandbox.screens.compose.ButtonsGroup as buttonsGroup
import com.ixtafen.sandbox.screens.compose.ButtonsWithIconGroup as buttonsWithIconGroup
import com.ixtafen.sandbox.screens.compose.SandboxComposeButtonsScreen as sandboxComposeButtonsScreen

@Suppress("ktlint")
internal object ButtonsComposableSingletons {
    /**
     * remember keeps enabled across recompositions, starting as true. Because the flag is read
     * while composing, flipping it recomposes each group that receives it. Modifier order matters
     * here: background comes after verticalScroll, so it is drawn on the scrolled content, and the
     * 16dp padding sits inside that background.
     */
    val lambda1: @Composable ColumnScope.() -> Unit = {
        var enabled by remember { mutableStateOf(true) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(AppTheme.colors.background)
                .padding(16.dp),
        ) {
            // This button is not given enabled, so it stays usable when the groups are disabled
            // and can always restore them.
            Button(text = "Toggle Enabled State", onClick = { enabled = !enabled })

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                "BUTTONS STYLES",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.sectionTitle,
            )

            // Only enabled, the state and the label are passed, so the group's defaults are used
            // for the modifier, the tone and the trailing color.
            buttonsGroup(enabled, HalvedBlob.Primary, "Primary")
            // The Negative group gets a modifier that paints AppTheme.colors.core behind it with
            // 16dp inner padding, plus ButtonTone.Negative and coreInverted, all passed by
            // position.
            buttonsGroup(
                enabled,
                HalvedBlob.Negative,
                "Negative",
                Modifier
                    .background(AppTheme.colors.core)
                    .padding(16.dp),
                ButtonTone.Negative,
                AppTheme.colors.coreInverted,
            )
            // Here tone is passed by name, so the modifier and the color argument keep their
            // defaults.
            buttonsGroup(enabled, HalvedBlob.Success, "Success", tone = ButtonTone.Success)

            buttonsWithIconGroup(enabled)
        }
    }

    /**
     * noOpListener swallows close clicks, so this screen can be shown with no navigation behind
     * it.
     */
    val lambda2: @Composable () -> Unit = {
        sandboxComposeButtonsScreen(closeListener = noOpListener)
    }
}
