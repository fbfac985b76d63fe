/*
 * Shows the system UI sandbox screen by passing BaseComposeFragment's view model to
 * SandboxComposeSystemUiScreen unchanged.
 */
package com.ixtafen.sandbox.screens.compose

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import sandbox.compose.SandboxViewModel
import sandbox.compose.SandboxComposeSystemUiScreen

internal class SandboxComposeSystemUiFragment : BaseComposeFragment<SandboxViewModel>() {

  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    SandboxComposeSystemUiScreen(viewModel)
  }
}
