/*
 * Renders the sandbox screen from the view model's UI state. It shows a toolbar whose back action
 * closes the screen, a search field bound to the filter, and one full-width button per item in a
 * scrolling column. User input goes back to the view model through SandboxMainListener.
 */
package app.sandbox.main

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
import app.compose.BaseScreen
import app.compose.extensions.asString
import app.compose.web.Button
import app.compose.web.TextInput
import app.compose.web.toolbarViewWithParams as Toolbar
import app.compose.web.ToolbarContentView as ToolbarContent
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme

@Composable
fun SandboxMainScreen(viewModel: SandboxMainViewModel) {
    BaseScreen(viewModel = viewModel) {
        showContent(listener = viewModel, uiState = it.value)
    }
}

@Composable
private fun showContent(
    listener: SandboxMainListener,
    uiState: SandboxMainUiState
) {
    ToolbarContent(
        appearance = SystemUiAppearance.Default,
        color = AppTheme.colors.background,
        toolbar = {
            Toolbar(uiState.title, it, onBackClick = listener::onCloseClicked)
        },
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        ) {
            // Each edit is reported to onFilterChanged, and the text displayed is whatever
            // uiState.filter holds.
            TextInput(
                hint = "Search",
                text = uiState.filter,
                onTextChanged = listener::onFilterChanged,
                modifier = Modifier.fillMaxWidth(),
            )

            // Buttons follow the order of uiState.items, and an empty list leaves only the search
            // field.
            uiState.items.forEach { item ->
                Button(
                    text = item.title.asString(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = item.onClick,
                    isFullWidth = true,
                )
            }
        }
    }
}
