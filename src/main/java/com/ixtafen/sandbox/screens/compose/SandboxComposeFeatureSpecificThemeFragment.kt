/*
 * Renders the feature-specific theme sandbox by handing the supplied SandboxViewModel to
 * showThemeScreen.
 */
package com.ixtafen.sandbox.screens.compose

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import sandbox.compose.SandboxViewModel
import sandbox.compose.showThemeScreen

internal class SandboxComposeFeatureSpecificThemeFragment :
  BaseComposeFragment<SandboxViewModel>() {

  @Composable
  override fun renderContent(viewModel: SandboxViewModel) {
    showThemeScreen(viewModel)
  }
}
