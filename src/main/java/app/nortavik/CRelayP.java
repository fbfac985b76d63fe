/*
 * Kotlin Function0 adapter that binds a MarketplaceBrowser and a MarketplaceHandlers. Each
 * invoke() passes both, browser first, to the static computeSections and returns its result
 * without caching.
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class CRelayP implements Function0 {
    private final MarketplaceHandlers.MarketplaceBrowser target;
    private final MarketplaceHandlers argument;

    public CRelayP(MarketplaceHandlers.MarketplaceBrowser target, MarketplaceHandlers argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.MarketplaceBrowser.computeSections(target, argument);
    }
}
