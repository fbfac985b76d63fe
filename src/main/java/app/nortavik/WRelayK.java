package app.nortavik;

import Be.a_2;

class WRelayK implements a_2 {
    private final a_2 target;

    /**
     * Wraps the target unchanged, and each invoke hands it to evaluateSupplier again.
     */
    public WRelayK(a_2 target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.evaluateSupplier(target);
    }
}
