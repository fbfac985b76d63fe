/*
 * Hosts the hint sandbox screen in Compose: the base fragment hands its view model to
 * renderContent, which draws showHintContent inside BaseScreen using the current state value.
 */
package com.ixtafen.sandbox.screens.compose.hint

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import app.compose.BaseScreen
import app.sandbox.hint.showHintContent
import app.sandbox.hint.SandboxComposeHintViewModel

internal class SandboxComposeHintFragment : BaseComposeFragment<SandboxComposeHintViewModel>() {

    @Composable
    override fun renderContent(viewModel: SandboxComposeHintViewModel) {
        BaseScreen(viewModel) { state ->
            showHintContent(viewModel, state.value)
        }
    }
}
