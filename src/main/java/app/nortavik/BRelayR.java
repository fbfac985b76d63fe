/*
 * Kotlin Function0 adapter that holds a MarketplaceCatalog and, on each invoke(), returns what the
 * static computeListings yields for it, uncached.
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class BRelayR implements Function0 {
    private final MarketplaceHandlers.MarketplaceCatalog target;

    public BRelayR(MarketplaceHandlers.MarketplaceCatalog target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.MarketplaceCatalog.computeListings(target);
    }
}
