/*
 * Screen state: the chains to preview, the selectable logo types and the current pick, where each
 * type pairs a display title with a ChainLogoType.
 */
package app.sandbox.chainlogo

import com.ixtafen.stores.domain.Chain
import com.ixtafen.stores.ui.ChainLogoType

data class SandboxChainLogosUiState(
    val chains: List<Chain>,
    val logoTypes: List<LogoType>,
    val selectedLogoType: LogoType,
) {
    data class LogoType(
        val title: String,
        val raw: ChainLogoType,
    )
}
