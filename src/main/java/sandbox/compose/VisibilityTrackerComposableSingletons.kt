/*
 * Keeps two composable lambdas as values: the visibility tracker preview, and toolbar content that
 * is handed the caller's BoxScope receiver.
 */
package sandbox.compose

import androidx.compose.runtime.Composable

object VisibilityTrackerComposableSingletons {
  val previewLambda: @Composable () -> Unit = { VisibilityTrackerPreviewContent.Content() }

  val toolbarContentLambda: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit = {
    VisibilityTrackerToolbarContent.Content(this)
  }
}
