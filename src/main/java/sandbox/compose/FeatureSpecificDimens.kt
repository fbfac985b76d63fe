/*
 * Holds the three Dp sizes that FeatureSpecificTheme exposes through its dimens getter.
 */
package sandbox.compose

import androidx.compose.ui.unit.Dp

data class FeatureSpecificDimens(
  val buttonHeightLarge: Dp,
  val buttonRadius: Dp,
  val featureDimen: Dp,
)
