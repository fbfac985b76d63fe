package app.stores.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ixtafen.stores.domain.Chain
import com.ixtafen.stores.ui.ChainImageView
import com.ixtafen.stores.ui.ChainLogoType

/**
 * A chain's logo in the given logo type: the stores' ChainImageView in Compose. The type is set
 * before the chain, as the view loads nothing while its type is null.
 */
@Composable
fun ChainLogo(
    modifier: Modifier = Modifier,
    chain: Chain,
    chainLogoType: ChainLogoType,
) {
    AndroidView(
        factory = { context -> ChainImageView(context) },
        update = { view ->
            view.chainLogoType = chainLogoType
            view.chain = chain
        },
        modifier = modifier
    )
}
