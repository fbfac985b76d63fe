package sandbox.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The values FeatureSpecificTheme lays over the app theme: a violet primary on a pale background,
 * larger and rounder buttons, and bolder headings, so the modified half of the screen differs.
 */
object FeatureSpecificThemeValues {
  val colors = FeatureSpecificColors(
    primary = Color(0xFF5B2C91),
    background = Color(0xFFF3EEFA),
    interactivePrimary = Color(0xFF5B2C91),
    interactiveOnPrimary = Color.White,
    featureColor = Color(0xFFB35400),
  )

  val dimens = FeatureSpecificDimens(
    buttonHeightLarge = 64.dp,
    buttonRadius = 16.dp,
    featureDimen = 4.dp,
  )

  val typography = FeatureSpecificTypography(
    primary = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Bold),
    secondary = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
  )
}
