package app.navigation5

import app.navigation2.AppLinkResolver
import app.navigation2.UriTransformer

/**
 * Provides empty resolver and transformer sets for setups with nothing to contribute.
 */
internal class EmptyProviders {
    fun getEmptyPlugins(): Set<AppLinkResolver> = emptySet()

    fun getEmptyComponents(): Set<UriTransformer> = emptySet()
}
