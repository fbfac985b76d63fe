/*
 * Compose host for the web sandbox screen: renderContent passes the WebPageViewModel straight to
 * SandboxComposeWebScreen, without a BaseScreen wrapper or a state read.
 */
package com.ixtafen.sandbox.screens.compose.web

import androidx.compose.runtime.Composable
import app.compose.BaseComposeFragment
import app.webview.SandboxComposeWebScreen
import app.webview.WebPageViewModel

class SandboxComposeWebFragment : BaseComposeFragment<WebPageViewModel>() {

    @Composable
    override fun renderContent(viewModel: WebPageViewModel) {
        SandboxComposeWebScreen(viewModel)
    }
}
