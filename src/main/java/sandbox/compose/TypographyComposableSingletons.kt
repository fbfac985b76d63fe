/*
 * Keeps two composable lambdas as values: the typography preview, and toolbar content that is
 * handed the caller's BoxScope receiver.
 */
package sandbox.compose

import androidx.compose.runtime.Composable

object TypographyComposableSingletons {
  val previewLambda: @Composable () -> Unit = { TypographyPreviewContent.Content() }
  val toolbarContentLambda: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit = {
    TypographyToolbarContent.Content(this)
  }
}
