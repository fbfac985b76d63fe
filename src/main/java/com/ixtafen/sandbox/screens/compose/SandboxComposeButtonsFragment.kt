package com.ixtafen.sandbox.screens.compose

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import sandbox.compose.SandboxViewModel
import sandbox.compose.sandboxComposeButtonsScreen

internal class SandboxComposeButtonsFragment : BaseComposeFragment<SandboxViewModel>() {

  /**
   * Receives the shared view model and hands it to the buttons screen.
   */
  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    sandboxComposeButtonsScreen(viewModel)
  }
}
