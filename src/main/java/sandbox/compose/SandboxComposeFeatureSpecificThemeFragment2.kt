/*
 * Layers a feature-level theme on top of the app theme. Three static composition locals carry the
 * feature's colours, dimensions and typography, and fall back to built-in defaults when no
 * provider is above the reader. FeatureSpecificTheme provides all three and also overrides some of
 * the app's own theme values with feature values. The theme screen wraps its body in that theme,
 * so only the body sees the overrides.
 */
package sandbox.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.web.ToolbarContentView
import app.compose.web.toolbarViewWithParams
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppMaterialTheme
import com.ixtafen.core.ui.compose.AppTheme

/**
 * With a static local, changing the provided value recomposes the whole provided subtree instead
 * of tracking individual readers, which suits values that are set once per theme.
 */
val localColors = staticCompositionLocalOf {
    defaultColors()
}

val localDimens = staticCompositionLocalOf {
    defaultDimens()
}

val localTypography = staticCompositionLocalOf {
    FeatureSpecificTypography()
}

/**
 * Provides the feature values and applies them on top of the app theme.
 */
@Composable
fun FeatureSpecificTheme(content: @Composable () -> Unit) {
    // The locals are provided outside AppMaterialTheme, so content sees both the feature locals
    // and the overridden app theme. localTypography gets a freshly built typography(), whereas h1
    // and h2 below come from FeatureSpecificThemeValues.typography.
    CompositionLocalProvider(
        localColors provides FeatureSpecificThemeValues.colors,
        localDimens provides FeatureSpecificThemeValues.dimens,
        localTypography provides typography()
    ) {
        // Each copy keeps every other app value and replaces only the ones named: four colours,
        // two dimensions, and the h1 and h2 styles.
        AppMaterialTheme(
            colors = AppTheme.colors.copy(
                primary = FeatureSpecificThemeValues.colors.primary,
                background = FeatureSpecificThemeValues.colors.background,
                interactivePrimary = FeatureSpecificThemeValues.colors.interactivePrimary,
                interactiveOnPrimary = FeatureSpecificThemeValues.colors.interactiveOnPrimary
            ),
            dimens = AppTheme.dimens.copy(
                buttonRadius = FeatureSpecificThemeValues.dimens.buttonRadius,
                buttonHeightLarge = FeatureSpecificThemeValues.dimens.buttonHeightLarge
            ),
            typography = AppTheme.typography.copy(
                h1 = FeatureSpecificThemeValues.typography.primary,
                h2 = FeatureSpecificThemeValues.typography.secondary
            ),
            content = content
        )
    }
}

/**
 * These arguments are positional, so what each colour means depends on the parameter order of the
 * FeatureSpecificColors constructor.
 */
private fun defaultColors(): FeatureSpecificColors =
    FeatureSpecificColors(Color.DarkGray, Color.Cyan, Color.DarkGray, Color.Black, Color.Blue)

/**
 * Used only when localDimens is read with no provider above it.
 */
private fun defaultDimens(): FeatureSpecificDimens =
    FeatureSpecificDimens(
        buttonRadius = 16.dp,
        buttonHeightLarge = 64.dp,
        featureDimen = 4.dp
    )

@Composable
private fun typography(): FeatureSpecificTypography {
    // Starts from the current app h1, so attributes it does not change, such as weight, carry over
    // from the app theme.
    val primary = AppTheme.typography.h1.copy(
        fontFamily = FontFamily.SansSerif,
        fontSize = 24.sp,
        fontStyle = FontStyle.Italic,
        color = Color.Red
    )
    // Built from scratch, so any attribute not set here stays unspecified.
    val secondary = TextStyle(
        fontFamily = FontFamily.Monospace,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic,
        fontSize = 20.sp,
        color = Color.Gray
    )
    // Its colour follows the feature colour set rather than a fixed value.
    val tertiary = TextStyle(
        fontFamily = FontFamily.Cursive,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic,
        fontSize = 24.sp,
        color = FeatureSpecificThemeValues.colors.featureColor
    )
    return FeatureSpecificTypography(primary, secondary, tertiary)
}

@Composable
fun showThemeScreen(closeListener: CloseListener) {
    // The toolbar and the container colour read AppTheme outside FeatureSpecificTheme, so they use
    // the unmodified app theme.
    ToolbarContentView(
        appearance = SystemUiAppearance.Default,
        toolbar = { toolbarParams ->
            toolbarViewWithParams(
                title = TextResource.from("Theme"),
                params = toolbarParams,
                onBackClick = closeListener::onCloseClicked
            )
        },
        color = AppTheme.colors.background,
        content = {
            FeatureSpecificTheme {
                // Inside FeatureSpecificTheme, any read of the feature locals or AppTheme here
                // gets the overridden values.
                Text(text = "Theme")
            }
        }
    )
}
