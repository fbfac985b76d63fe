package sandbox.compose

import androidx.compose.ui.text.TextStyle

/**
 * Read through FeatureSpecificTheme.typography: the feature's heading styles (primary, secondary) and
 * its own body style.
 */
data class FeatureSpecificTypography(
  val primary: TextStyle = TextStyle.Default,
  val secondary: TextStyle = TextStyle.Default,
  val body1: TextStyle = TextStyle.Default,
)
