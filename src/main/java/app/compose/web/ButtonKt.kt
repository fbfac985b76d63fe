/*
 * Draws a themed button in either a filled or an outlined style and turns a ToolbarState into the
 * colours it uses. Button picks the style and passes its arguments on unchanged to FilledButton or
 * BorderedButton. Both build the same layout: outer padding, horizontal content padding, an
 * optional 24 dp icon, a gap, then the text. Four private helpers map a ToolbarState to a Color.
 * Primary, Negative and Success take theme colours, while Custom takes the colours it carries. The
 * enabled flag decides which helper supplies the text colour and the background or border colour.
 */
package app.compose.web

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.accessibility.applySemantics
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.buttonCornerRadius
import com.ixtafen.core.ui.compose.buttonLarge
import com.ixtafen.core.ui.compose.buttonPaddingCompact
import com.ixtafen.core.ui.compose.buttonPaddingWide
import com.ixtafen.core.ui.compose.inactiveText
import com.ixtafen.core.ui.compose.negative
import com.ixtafen.core.ui.compose.onNegative
import com.ixtafen.core.ui.compose.onPrimary
import com.ixtafen.core.ui.compose.onSuccess

/**
 * Public entry point. The outlined flag selects the style, and isFullWidth widens the modifier
 * before either style receives it.
 */
@Composable
fun Button(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    large: Boolean = false,
    outlined: Boolean = false,
    state: ToolbarState = ToolbarState.Primary,
    isFullWidth: Boolean = false,
    onClick: () -> Unit,
) {
    // A full-width button spans the width its parent gives it.
    val modifier = if (isFullWidth) modifier.fillMaxWidth() else modifier
    if (outlined) {
        BorderedButton(
            modifier = modifier,
            text = text,
            enabled = enabled,
            icon = icon,
            large = large,
            state = state,
            onClick = onClick,
        )
    } else {
        FilledButton(
            modifier = modifier,
            text = text,
            enabled = enabled,
            icon = icon,
            large = large,
            state = state,
            onClick = onClick,
        )
    }
}

@Composable
private fun FilledButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    icon: Painter?,
    large: Boolean,
    state: ToolbarState,
    onClick: () -> Unit,
) {
    // Outer padding is wide when the button is large or shows an icon. So a small button with an
    // icon (large = false, icon set) still gets buttonPaddingWide.
    val padding = if (large || icon != null) {
        AppTheme.dimens.buttonPaddingWide
    } else {
        AppTheme.dimens.buttonPaddingCompact
    }
    // The background follows the state. When enabled is false, the Material button switches to the
    // colour from colorInactive(state).
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = colorPrimary(state),
        disabledBackgroundColor = colorInactive(state),
    )
    // Passing a null elevation gives a flat button. Content padding is 16 dp on each side for
    // large buttons and 8 dp otherwise, with no vertical padding, so the height comes from the
    // content and the theme.
    Button(
        onClick = onClick,
        modifier = modifier.padding(padding),
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(AppTheme.dimens.buttonCornerRadius),
        colors = buttonColors,
        contentPadding = PaddingValues(
            horizontal = if (large) 16.dp else 8.dp,
            vertical = 0.dp
        ),
    ) {
        // The icon and the text share this one colour. Enabled buttons use the contrast colour for
        // a filled background, and disabled ones use the state's inactive text colour.
        val textContentColor = if (enabled) {
            colorOnPrimary(state)
        } else {
            colorInactiveText(state)
        }
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = textContentColor,
                modifier = Modifier.size(24.dp).applySemantics(),
            )
            // The 8 dp gap is added only when there is text, so an icon-only button has no
            // trailing space.
            if (text.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        val typography = if (large) {
            AppTheme.typography.buttonLarge
        } else {
            AppTheme.typography.buttonSmall
        }
        Text(text, color = textContentColor, style = typography)
    }
}

@Composable
private fun BorderedButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    icon: Painter?,
    large: Boolean,
    state: ToolbarState,
    onClick: () -> Unit,
) {
    val padding = if (large || icon != null) {
        AppTheme.dimens.buttonPaddingWide
    } else {
        AppTheme.dimens.buttonPaddingCompact
    }
    // A transparent background leaves the border and the text as the only parts coloured by the
    // state.
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
    )
    // The border colour is worked out here, because the BorderStroke takes a fixed colour and does
    // not follow the button colours. Enabled uses the state's main colour and disabled uses its
    // inactive colour.
    val borderColor = if (enabled) {
        colorPrimary(state)
    } else {
        colorInactive(state)
    }
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.padding(padding),
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(AppTheme.dimens.buttonCornerRadius),
        border = BorderStroke(1.dp, borderColor),
        colors = buttonColors,
        contentPadding = PaddingValues(
            horizontal = if (large) 16.dp else 8.dp,
            vertical = 0.dp
        ),
    ) {
        // With isOutlined = true, the text takes the state's main colour, matching the border,
        // because there is no filled background to contrast against.
        val textContentColor = if (enabled) {
            colorOnPrimary(state, isOutlined = true)
        } else {
            colorInactiveText(state)
        }
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = textContentColor,
                modifier = Modifier.size(24.dp).applySemantics(),
            )
            if (text.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        val typography = if (large) {
            AppTheme.typography.buttonLarge
        } else {
            AppTheme.typography.buttonSmall
        }
        Text(text, color = textContentColor, style = typography)
    }
}

@Composable
private fun colorOnPrimary(state: ToolbarState, isOutlined: Boolean = false): Color {
    // For the three theme states, isOutlined switches between the main colour and its contrast
    // colour. Custom ignores isOutlined and returns textColor in both styles.
    return when (state) {
        is ToolbarState.Primary -> {
            if (isOutlined) AppTheme.colors.primary else AppTheme.colors.onPrimary
        }

        is ToolbarState.Negative -> {
            if (isOutlined) AppTheme.colors.negative else AppTheme.colors.onNegative
        }

        is ToolbarState.Success -> {
            if (isOutlined) AppTheme.colors.success else AppTheme.colors.onSuccess
        }

        is ToolbarState.Custom -> {
            state.textColor
        }
    }
}

@Composable
private fun colorInactiveText(state: ToolbarState): Color {
    return when (state) {
        is ToolbarState.Primary,
        is ToolbarState.Negative,
        is ToolbarState.Success -> AppTheme.colors.inactiveText

        is ToolbarState.Custom -> {
            // A Custom state with a null inactiveTextColor falls back to the theme's inactiveText.
            state.inactiveTextColor ?: AppTheme.colors.inactiveText
        }
    }
}

@Composable
private fun colorPrimary(state: ToolbarState): Color {
    // Gives the filled background in FilledButton and the enabled border colour in BorderedButton.
    return when (state) {
        is ToolbarState.Primary -> AppTheme.colors.primary
        is ToolbarState.Negative -> AppTheme.colors.negative
        is ToolbarState.Success -> AppTheme.colors.success
        is ToolbarState.Custom -> state.color
    }
}

@Composable
private fun colorInactive(state: ToolbarState): Color {
    return when (state) {
        is ToolbarState.Primary,
        is ToolbarState.Negative,
        is ToolbarState.Success -> AppTheme.colors.inactive

        is ToolbarState.Custom -> {
            // A Custom state with a null inactive colour falls back to the theme's inactive
            // colour, the same one the other states use.
            state.inactive ?: AppTheme.colors.inactive
        }
    }
}
