/*
 * Typography sandbox screen. The toolbar is titled "Typography" and its back click calls the close
 * listener. The body comes from TypographyComposableSingletons. TypographyLabel shows a style's
 * name in the default style, with a shared sample string rendered in that style below it.
 */
package sandbox.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams as ToolbarViewWithParams
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.sandbox.di.StringResIds

@Composable
fun SandboxComposeTypographyScreen(closeListener: CloseListener) {
    ToolbarContentView(
        appearance = SystemUiAppearance.Regular,
        toolbar = {
            ToolbarViewWithParams(TextResource.create("Typography"), it, onBackClick = closeListener::onCloseClicked)
        },
        color = AppTheme.colors.background,
        content = TypographyComposableSingletons.toolbarContentLambda
    )
}

@Composable
fun TypographyLabel(label: String, textStyle: TextStyle) {
    Column {
        Text(text = label)
        // maxLines = 2 caps the sample at two lines, so large styles keep each label compact.
        Text(text = stringResource(id = StringResIds.typographySample), maxLines = 2, style = textStyle)
    }
}
