/*
 * Kotlin Function0 adapter that wraps another Function0 and, on each invoke(), returns what
 * MarketplaceHandlers.evaluateSupplier yields for it.
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class WRelayK implements Function0 {
    private final Function0 target;

    public WRelayK(Function0 target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.evaluateSupplier(target);
    }
}
