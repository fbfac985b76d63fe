package sandbox.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.ToolbarContentView
import com.ixtafen.core.ui.compose.ToolbarViewWithParams
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.sandbox.di.StringResIds

@Composable
private fun SandboxComposeTypographyScreen(closeListener: CloseListener) {
    ToolbarContentView(
        systemUiAppearance = SystemUiAppearance.Regular,
        view = {
            ToolbarViewWithParams(TextResource.create("Typography"), it, onClose = closeListener::onCloseClicked)
        },
        backgroundColor = AppTheme.colors.background,
        content = {
        }
    )
}

@Composable
private fun TypographyLabel(label: String, textStyle: TextStyle) {
    Column {
        Text(text = label)
        // Every style renders the same sample string, capped at two lines, so styles can be
        // compared on identical text.
        Text(text = stringResource(id = StringResIds.typographySample), maxLines = 2, style = textStyle)
    }
}
