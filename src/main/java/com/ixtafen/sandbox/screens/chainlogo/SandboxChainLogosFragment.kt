/*
 * Shows the chain-logos sandbox Compose screen, passing the view model that BaseComposeFragment
 * supplies straight to SandboxChainLogosScreen.
 */
package com.ixtafen.sandbox.screens.chainlogo

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import app.sandbox.chainlogo.SandboxChainLogosScreen
import app.sandbox.chainlogo.SandboxChainLogosViewModel

internal class SandboxChainLogosFragment : BaseComposeFragment<SandboxChainLogosViewModel>() {

  @Composable
  override fun renderContent(viewModel: SandboxChainLogosViewModel) {
    SandboxChainLogosScreen(viewModel)
  }
}
