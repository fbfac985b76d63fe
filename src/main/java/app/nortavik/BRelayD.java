/*
 * Kotlin Function0 adapter that binds a MarketplaceCatalog and a MarketplaceHandlers. Each
 * invoke() passes both, catalog first, to the static computeSellers and returns its result without
 * caching.
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class BRelayD implements Function0 {
    private final MarketplaceHandlers.MarketplaceCatalog target;
    private final MarketplaceHandlers argument;

    public BRelayD(MarketplaceHandlers.MarketplaceCatalog target, MarketplaceHandlers argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.MarketplaceCatalog.computeSellers(target, argument);
    }
}
