/*
 * Shows the visibility tracker sandbox screen by passing the supplied SandboxViewModel to
 * VisibilityTrackerScreen unchanged.
 */
package com.ixtafen.sandbox.screens.compose

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import sandbox.compose.SandboxViewModel
import sandbox.compose.VisibilityTrackerScreen

internal class SandboxComposeVisibilityTrackerFragment :
  BaseComposeFragment<SandboxViewModel>() {

  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    VisibilityTrackerScreen(viewModel)
  }
}
