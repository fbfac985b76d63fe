/*
 * Kotlin Function1 adapter for a MarketplaceBrowser. invoke() casts its argument to DataEvent, so
 * a value of any other type throws ClassCastException, and then returns findOffers' result.
 */
package app.nortavik;

import kotlin.jvm.functions.Function1;

import app.events.DataEvent;

class CRelayT implements Function1 {
    private final MarketplaceHandlers.MarketplaceBrowser target;

    public CRelayT(MarketplaceHandlers.MarketplaceBrowser target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object arg0) {
        return MarketplaceHandlers.MarketplaceBrowser.findOffers(target, (DataEvent) arg0);
    }
}
