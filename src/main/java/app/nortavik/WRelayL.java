package app.nortavik;

import Be.a_2;

class WRelayL implements a_2 {
    private final MarketplaceHandlers target;

    /**
     * The handlers are fixed at construction, and each invoke calls resolveHandlers again.
     */
    public WRelayL(MarketplaceHandlers target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.resolveHandlers(target);
    }
}
