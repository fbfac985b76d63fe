/*
 * Shows the typography screen, passing noOpListener as its close listener.
 */
package sandbox.compose

import androidx.compose.runtime.Composable

object TypographyPreviewContent {
  @Composable
  fun Content() {
    SandboxComposeTypographyScreen(closeListener = noOpListener)
  }
}
