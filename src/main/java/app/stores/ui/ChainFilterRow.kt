package app.stores.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ixtafen.stores.domain.Chain
import com.ixtafen.stores.ui.ChainLogoType
import com.ixtafen.stores.ui.ChainsViewLayout

/**
 * The chains' logos in a wrapping row: the stores' ChainsViewLayout in Compose. Several chains show
 * in [chainLogoType], a single one in [selectedChainLogoType].
 */
@Composable
fun ChainFilterRow(
    modifier: Modifier = Modifier,
    chains: List<Chain>,
    chainLogoType: ChainLogoType,
    selectedChainLogoType: ChainLogoType,
) {
    AndroidView(
        factory = { context -> ChainsViewLayout(context) },
        update = { view ->
            view.updateChains(chains, chainLogoType = chainLogoType, singleChainLogoType = selectedChainLogoType)
        },
        modifier = modifier
    )
}
