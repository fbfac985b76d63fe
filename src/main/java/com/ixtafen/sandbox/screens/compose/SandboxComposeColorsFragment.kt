/*
 * Shows the colours sandbox screen by passing BaseComposeFragment's view model to
 * showColorsScreen.
 */
package com.ixtafen.sandbox.screens.compose

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import sandbox.compose.SandboxViewModel
import sandbox.compose.showColorsScreen

internal class SandboxComposeColorsFragment : BaseComposeFragment<SandboxViewModel>() {

  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    showColorsScreen(viewModel)
  }
}
