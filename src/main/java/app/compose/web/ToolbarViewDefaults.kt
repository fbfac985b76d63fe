/*
 * Supplies the default toolbar title and height, both read from AppTheme.
 */
package app.compose.web

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.compose.extensions.asAnnotatedString
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.text
import com.ixtafen.core.ui.compose.title

object ToolbarViewDefaults {
    @Composable
    fun ToolbarViewTitle(title: TextResource, modifier: Modifier = Modifier, color: Color = AppTheme.colors.text) {
        // The title resolves to annotated text plus its inline content map, and both go to Text so
        // inline elements render.
        val (text, inlineContent) = title.asAnnotatedString()
        Text(
            text = text,
            modifier = modifier,
            textAlign = TextAlign.Center,
            inlineContent = inlineContent,
            style = AppTheme.typography.title.copy(color = color)
        )
    }

    val ToolbarHeight: Dp
        @Composable
        get() = AppTheme.dimens.toolbarHeight

}
