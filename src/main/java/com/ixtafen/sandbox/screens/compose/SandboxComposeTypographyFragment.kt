/*
 * Shows the typography sandbox screen by passing BaseComposeFragment's view model to
 * SandboxComposeTypographyScreen unchanged.
 */
package com.ixtafen.sandbox.screens.compose

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import sandbox.compose.SandboxComposeTypographyScreen
import sandbox.compose.SandboxViewModel

internal class SandboxComposeTypographyFragment : BaseComposeFragment<SandboxViewModel>() {

  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    SandboxComposeTypographyScreen(viewModel)
  }
}
