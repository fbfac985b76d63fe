/*
 * Kotlin Function1 adapter for a MarketplaceBrowser. invoke() casts its argument to DataEvent, so
 * a value of any other type throws ClassCastException, and then returns findCategories' result.
 */
package app.nortavik;

import kotlin.jvm.functions.Function1;

import app.events.DataEvent;

class CRelayS implements Function1 {
    private final MarketplaceHandlers.MarketplaceBrowser target;

    public CRelayS(MarketplaceHandlers.MarketplaceBrowser target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object arg0) {
        return MarketplaceHandlers.MarketplaceBrowser.findCategories(target, (DataEvent) arg0);
    }
}
