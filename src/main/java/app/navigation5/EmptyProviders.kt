/*
 * Adds empty sets to the Dagger multibound AppLinkResolver and UriTransformer sets, so both can be
 * injected when no module contributes elements.
 */
package app.navigation5

import app.navigation2.AppLinkResolver
import app.navigation2.UriTransformer
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
internal class EmptyProviders {
    @Provides
    @ElementsIntoSet
    fun getEmptyPlugins(): Set<AppLinkResolver> = emptySet()

    @Provides
    @ElementsIntoSet
    fun getEmptyComponents(): Set<UriTransformer> = emptySet()
}
