/*
 * Shows a sandbox screen where the user picks a chain logo type and previews every chain drawn
 * with that type. SandboxChainLogosScreen gets the current state from BaseScreen and passes it to
 * ChainLogosContent, with the view model as the listener. Radio rows report a pick through
 * onLogoTypeSelected. The selected mark moves only when a new uiState arrives, not on the tap
 * itself. A local showSingle flag, set by the switch or its label, cuts the filter row down to one
 * chain. Below that, each chain is listed with its logo, id, name, color and rank.
 */
package app.sandbox.chainlogo

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.BaseScreen
import app.compose.extensions.toColor
import modifier.noRippleClickable
import com.ixtafen.core.ui.compose.border
import app.compose.web.DividerView
import app.compose.web.ToolbarContentView
import app.compose.web.showSwitch
import app.compose.web.toolbarViewWithParams
import app.stores.ui.ChainFilterRow
import app.stores.ui.ChainLogo
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme

@Composable
internal fun SandboxChainLogosScreen(viewModel: SandboxChainLogosViewModel) {
    // The view model is passed as the SandboxChainLogosListener, so toolbar back clicks and radio
    // row taps go straight to it.
    BaseScreen(viewModel) { state ->
        ChainLogosContent(viewModel, state.value)
    }
}

@Composable
private fun ChainLogosContent(
    listener: SandboxChainLogosListener,
    uiState: SandboxChainLogosUiState
) {
    val backgroundColor = AppTheme.colors.background

    ToolbarContentView(
        appearance = SystemUiAppearance.Default,
        toolbar = {
            toolbarViewWithParams(
                TextResource.of("Chain Logos"),
                it,
                onBackClick = listener::onCloseClicked,
            )
        },
        color = backgroundColor
    ) {
        // When enabled, the filter row only shows the first chain
        var showSingle by remember { mutableStateOf(false) }

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column {
                // The whole row is the click target; because RadioButton has onClick = null, it
                // only draws the mark and the tap is handled by the row's noRippleClickable.
                uiState.logoTypes.forEach { type ->
                    Row(
                        Modifier
                            .noRippleClickable {
                                listener.onLogoTypeSelected(type)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = type == uiState.selectedLogoType,
                            modifier = Modifier.size(32.dp),
                            onClick = null
                        )
                        Text(text = type.title)
                    }
                }
            }

            DividerView(Modifier.padding(top = 16.dp))

            ChainFilterRow(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .border(
                        width = 1.dp,
                        color = AppTheme.colors.border
                    ),
                chains = remember(uiState.chains, showSingle) {
                    uiState.chains.run {
                        // firstOrNull with listOfNotNull keeps an empty chain list empty instead
                        // of throwing; for example, three chains with showSingle on give a
                        // one-item list holding the first chain.
                        if (showSingle) listOfNotNull(firstOrNull())
                        else this
                    }
                },
                chainLogoType = uiState.selectedLogoType.raw,
                selectedChainLogoType = uiState.selectedLogoType.raw,
            )

            Row(
                Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // showSingle lives only in this composition, not in uiState, so the view model
                // never sees it and the flag resets once the screen leaves composition.
                showSwitch(checked = showSingle, onCheckedChange = { showSingle = it })

                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .noRippleClickable { showSingle = !showSingle },
                    text = "Show single chain"
                )
            }

            // This list ignores showSingle and always shows every chain, each with a divider above
            // it.
            uiState.chains.forEach { chain ->
                DividerView(Modifier.padding(vertical = 16.dp))

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ChainLogo(
                        Modifier
                            .height(50.dp)
                            .border(
                                width = 1.dp,
                                color = AppTheme.colors.border
                            ),
                        chain = chain,
                        chainLogoType = uiState.selectedLogoType.raw
                    )

                    Column() {
                        Text(text = "id: ${chain.id}")
                        Text(text = "name: ${chain.name}")
                        // The color value is printed as text and also tints that text through
                        // toColor.
                        Text(text = "color: ${chain.color}", color = chain.color.toColor())
                        Text(text = "rank: ${chain.rank}")
                    }
                }
            }
        }
    }
}
