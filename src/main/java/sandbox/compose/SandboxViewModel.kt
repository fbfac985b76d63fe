/*
 * Sandbox view model. Its state is a fixed, fieldless SandboxUiState, and a close click asks the
 * navigator to pop the back stack.
 */
package sandbox.compose

import app.compose.BaseViewModel
import app.sandbox.di.SettingsNavigator
import kotlinx.coroutines.flow.MutableStateFlow

class SandboxViewModel @javax.inject.Inject constructor(
    private val navigator: SettingsNavigator
) : BaseViewModel<SandboxViewModel.SandboxUiState>(), CloseListener {

    override val uiState: MutableStateFlow<SandboxUiState> = MutableStateFlow(SandboxUiState)

    override fun onCloseClicked() {
        navigator.shouldPopBackStack()
    }

    data object SandboxUiState
}
