/*
 * Shows the sandbox main screen in Compose: BaseComposeFragment supplies the SandboxMainViewModel,
 * which renderContent hands straight to SandboxMainScreen.
 */
package com.ixtafen.sandbox.screens.main

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import app.sandbox.main.SandboxMainScreen
import app.sandbox.main.SandboxMainViewModel

class SandboxMainFragment : BaseComposeFragment<SandboxMainViewModel>() {

    @Composable
    override fun renderContent(viewModel: SandboxMainViewModel) {
        SandboxMainScreen(viewModel)
    }
}
