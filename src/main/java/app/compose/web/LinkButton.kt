/*
 * Draws a flat TextButton with an optional leading icon, where the icon and the label share one
 * color taken from a ButtonTone or from the theme's disabled color. LinkButton takes its outer
 * padding, corner shape and typography from AppTheme, and toneColor maps each tone to exactly one
 * theme color.
 */
package app.compose.web

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size as m
import androidx.compose.foundation.layout.width as p
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.accessibility.applySemantics
import androidx.compose.foundation.shape.RoundedCornerShape as c
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.buttonShape
import com.ixtafen.core.ui.compose.disabled
import com.ixtafen.core.ui.compose.linkPadding
import com.ixtafen.core.ui.compose.linkPaddingWithIcon

@Composable
fun LinkButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    wide: Boolean = false,
    tone: ButtonTone = ButtonTone.Default,
    onClick: () -> Unit,
) {
    // wide or a non-null icon selects linkPaddingWithIcon; for example, wide = false with no icon
    // uses linkPadding. This padding sits outside the button, around its click area.
    val horizontalPadding = if (wide || icon != null) {
        AppTheme.dimens.linkPaddingWithIcon
    } else {
        AppTheme.dimens.linkPadding
    }
    // elevation = null draws no shadow, and the fixed 16.dp content padding lies inside the outer
    // padding chosen above.
    TextButton(
        onClick = onClick,
        modifier = modifier.padding(horizontal = horizontalPadding),
        enabled = enabled,
        elevation = null,
        shape = c(AppTheme.dimens.buttonShape),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // When disabled, the theme's disabled color replaces whatever tone was passed.
        val color = if (enabled) toneColor(tone) else AppTheme.colors.disabled
        if (icon != null) {
            // contentDescription is null, so the icon itself is not announced; the text carries
            // the meaning.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.m(24.dp).applySemantics(),
                tint = color,
            )
            // For an icon-only button with empty text, the gap is left out so nothing sits after
            // the icon.
            if (text.isNotEmpty()) Spacer(Modifier.p(8.dp))
        }
        Text(
            text = text,
            color = color,
            style = AppTheme.typography.button,
        )
    }
}

/**
 * The when covers the sealed interface with no else branch, so adding a ButtonTone will not
 * compile until it is mapped here.
 */
@Composable
private fun toneColor(tone: ButtonTone): Color = when (tone) {
    is ButtonTone.Default -> AppTheme.colors.primary
    is ButtonTone.Negative -> AppTheme.colors.error
    is ButtonTone.Success -> AppTheme.colors.success
    is ButtonTone.Regular -> AppTheme.colors.textLink
    is ButtonTone.Inverse -> AppTheme.colors.textLinkInverted
}
