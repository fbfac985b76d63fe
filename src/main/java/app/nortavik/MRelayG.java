/*
 * Kotlin Function0 adapter that binds a ModelRelays and a ListingGate. Each invoke() passes both,
 * model first, to the static SortOps.loadGate and returns its result.
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

import app.listing.ListingGate;

class MRelayG implements Function0 {
    private final ModelRelays target;
    private final ListingGate argument;

    public MRelayG(ModelRelays target, ListingGate argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        return ModelRelays.SortOps.loadGate(target, argument);
    }
}
