/*
 * Gives composables one entry point to this feature's colours, sizes and type styles, each read
 * from a composition local as the caller's composition currently provides it.
 */
package sandbox.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object FeatureSpecificTheme {
  val colors: FeatureSpecificColors
    @Composable
    @ReadOnlyComposable
    get() = localColors.current

  val dimens: FeatureSpecificDimens
    @Composable
    @ReadOnlyComposable
    get() = localDimens.current

  val typography: FeatureSpecificTypography
    @Composable
    @ReadOnlyComposable
    get() = localTypography.current
}
