/*
 * Kotlin Function0 adapter that holds a MarketplaceHandlers and returns the result of the static
 * resolveHandlers for it on every invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class WRelayL implements Function0 {
    private final MarketplaceHandlers target;

    public WRelayL(MarketplaceHandlers target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return MarketplaceHandlers.resolveHandlers(target);
    }
}
