/*
 * Renders a sandbox screen for trying out the web view, with a toolbar, a URL input row, a
 * JavaScript input row and the web view below them. The public composable passes the view model to
 * BaseScreen, which provides the state holder. The private overload then draws from that state.
 * The text typed into either field stays in local Compose state and reaches WebScreenActions only
 * when its button is pressed. The web view is driven by state.startUrl and state.headers, so a
 * load shows only once the actions side updates that state.
 */
package app.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.compose.BaseScreen
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import app.compose.web.AppWebView
import app.compose.web.AppWebViewConfig
import app.compose.web.BubbleLoadView
import app.compose.web.Button
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams

@Composable
fun SandboxComposeWebScreen(
    viewModel: WebPageViewModel
) {
    // The same view model is used three ways: as the actions, through its presenter as the web
    // view config, and as the state source for BaseScreen.
    BaseScreen(viewModel) { state ->
        SandboxComposeWebScreen(viewModel, state.value, viewModel.presenter)
    }
}

@Composable
private fun SandboxComposeWebScreen(
    actions: WebScreenActions,
    state: SandboxComposeWebUIState,
    config: AppWebViewConfig
) {
    // The url field is reset whenever the start url changes
    var url by remember(state.startUrl) { mutableStateOf(state.startUrl) }
    // The script field has no remember key, so edits survive state changes. It starts with a
    // sample call to window.open with a _blank target.
    var script by remember { mutableStateOf("window.open(\"https://company.example\",\"_blank\")") }
    ToolbarContentView(
        appearance = SystemUiAppearance.Default,
        color = AppTheme.colors.primary,
        toolbar = { params ->
            toolbarViewWithParams(
                title = state.title,
                params = params,
                onBackClick = actions::onBackClicked,
                onActionClick = actions::onCloseClicked
            )
        }
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered so the same requester instance is kept across recompositions.
            val focusRequester = remember {
                FocusRequester()
            }
            // Both buttons use this to take focus away from the field being edited after they send
            // their text.
            val focusManager = LocalFocusManager.current
            Row(
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the field take the row width that the button does not use.
                TextField(
                    value = url,
                    onValueChange = { url = it },
                    label = { Text(text = "url") },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                )
                // Sends the current field text as it is. The web view below only changes if the
                // handler updates state.startUrl.
                Button(
                    text = "load",
                    onClick = {
                        actions.loadUrl(url)
                        focusManager.clearFocus()
                    }
                )
            }
            Row(
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextField(
                    value = script,
                    onValueChange = { script = it },
                    label = { Text(text = "javascript") },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                )
                // The raw field text goes to runScript without any checks here.
                Button(
                    text = "evaluate",
                    onClick = {
                        actions.runScript(script)
                        focusManager.clearFocus()
                    }
                )
            }
            // The web view reads the URL from state, not from the local field. weight(1f) gives it
            // the column height left below the two rows.
            AppWebView(
                config = config,
                url = state.startUrl,
                headers = state.headers,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
        // The overlay is emitted after the column and only while state.isLoading is true.
        if (state.isLoading) {
            BubbleLoadView()
        }
    }

}
