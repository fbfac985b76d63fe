/*
 * Wraps one injected AppLinkResolver in a one-element set so it joins the multibound resolver set.
 */
package app.navigation5

import app.navigation2.AppLinkResolver
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
internal class ResolverSetProvider {
    @Provides
    @ElementsIntoSet
    fun resolveDependencies(resolver: AppLinkResolver): Set<AppLinkResolver> = setOf<AppLinkResolver>(resolver)
}
