/*
 * Holds the five colours that FeatureSpecificTheme exposes through its colors getter.
 */
package sandbox.compose

import androidx.compose.ui.graphics.Color

data class FeatureSpecificColors(
  val primary: Color,
  val background: Color,
  val interactivePrimary: Color,
  val interactiveOnPrimary: Color,
  val featureColor: Color,
)
