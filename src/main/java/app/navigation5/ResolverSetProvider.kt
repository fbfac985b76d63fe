package app.navigation5

import app.navigation2.AppLinkResolver

internal class ResolverSetProvider {
    /**
     * Wraps one resolver as a single-element set for consumers that expect a set.
     */
    fun resolveDependencies(resolver: AppLinkResolver): Set<AppLinkResolver> = setOf<AppLinkResolver>(resolver)
}
