/*
 * Shows the visibility tracker screen with a close listener whose onCloseClicked does nothing.
 */
package sandbox.compose

import androidx.compose.runtime.Composable

object VisibilityTrackerPreviewContent {
  @Composable
  fun Content() {
    VisibilityTrackerScreen(closeListener = EmptyDisposable())
  }
}
