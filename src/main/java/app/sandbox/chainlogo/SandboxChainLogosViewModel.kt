/*
 * Builds the state for a sandbox screen that shows chains next to a fixed list of logo types the
 * user can pick from. Chains come from the stores repository, and a failure shows an error dialog
 * and falls back to an empty list. That chain flow is combined with the selected logo type into
 * SandboxChainLogosUiState, so picking a type through the listener produces a new state with the
 * same chains.
 */
package app.sandbox.chainlogo

import androidx.lifecycle.viewModelScope
import app.compose.BaseViewModel
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.result.Result
import app.result.flowOf
import app.result.getOrDefault
import app.sandbox.di.SettingsNavigator
import app.stores.StoresRepository
import com.ixtafen.stores.ui.ChainLogoType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

internal class SandboxChainLogosViewModel @javax.inject.Inject constructor(
    private val dialogManager: DialogManager,
    private val navigator: SettingsNavigator,
    private val storesRepository: StoresRepository,
) : BaseViewModel<SandboxChainLogosUiState>(), SandboxChainLogosListener {
    /**
     * The error dialog runs in its own coroutine in viewModelScope. Because launch returns at
     * once, the empty-list fallback is produced without waiting on the dialog call.
     */
    private val chains = flowOf {
        Result
            .of { storesRepository.getAllChains().await() }
            .onFailure { exception ->
                viewModelScope.launch {
                    dialogManager.showSimpleDialog(
                        createAlertDialogContentBuilder {
                            applyErrorContent(exception)
                        }
                    )
                }
            }
            .getOrDefault(emptyList())
    }

    /**
     * The order of this list matters, because the first entry is the default selection.
     */
    private val logoTypes: List<SandboxChainLogosUiState.LogoType> = listOf(
        SandboxChainLogosUiState.LogoType(
            title = "Normal",
            raw = ChainLogoType.LOGO_TYPE_NORMAL
        ),
        SandboxChainLogosUiState.LogoType(
            title = "While",
            raw = ChainLogoType.LOGO_TYPE_WHITE
        ),
        SandboxChainLogosUiState.LogoType(
            title = "While with background",
            raw = ChainLogoType.LOGO_TYPE_WHITE_WITH_BACKGROUND
        ),
        SandboxChainLogosUiState.LogoType(
            title = "Alias",
            raw = ChainLogoType.LOGO_TYPE_ALIAS
        ),
        SandboxChainLogosUiState.LogoType(
            title = "Alias with background",
            raw = ChainLogoType.LOGO_TYPE_ALIAS_WITH_BACKGROUND
        ),
    )
    /**
     * Selecting a type replaces this value, and combine then emits a state with the new type and
     * the latest chains.
     */
    private val selectedType = MutableStateFlow(logoTypes.first())

    /**
     * The initial value uses the same logo types and the current selection with no chains. That
     * matches what combine produces after a failed load.
     */
    override val uiState: StateFlow<SandboxChainLogosUiState> = asState(
        primaryFlow = combine(chains, selectedType) { chains, selectedLogoType ->
            SandboxChainLogosUiState(
                chains = chains,
                logoTypes = logoTypes,
                selectedLogoType = selectedLogoType
            )
        },
        initialValue = SandboxChainLogosUiState(
            chains = emptyList(),
            logoTypes = logoTypes,
            selectedLogoType = selectedType.value
        )
    )

    override fun onCloseClicked() {
        // Navigation back is left to the navigator, and this view model keeps no state of its own
        // about it.
        navigator.shouldPopBackStack()
    }

    override fun onLogoTypeSelected(type: SandboxChainLogosUiState.LogoType) {
        selectedType.value = type
    }
}
