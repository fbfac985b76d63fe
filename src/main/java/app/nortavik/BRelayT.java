/*
 * Kotlin Function0 adapter that holds a MarketplaceCatalog and, on each invoke(), returns what the
 * static computeTags yields for it, uncached.
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class BRelayT implements Function0 {
    private final MarketplaceHandlers.MarketplaceCatalog target;

    public BRelayT(MarketplaceHandlers.MarketplaceCatalog target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.MarketplaceCatalog.computeTags(target);
    }
}
