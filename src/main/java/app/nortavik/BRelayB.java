package app.nortavik;

import Be.a_2;

class BRelayB implements a_2 {
    private final MarketplaceHandlers.MarketplaceCatalog target;

    /**
     * The catalog is fixed at construction, and every invoke recomputes the brands.
     */
    public BRelayB(MarketplaceHandlers.MarketplaceCatalog target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.MarketplaceCatalog.computeBrands(target);
    }
}
