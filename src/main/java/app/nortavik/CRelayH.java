/*
 * Kotlin Function0 adapter that holds a SortOps and returns the result of the static
 * computeEntryNames for it on every invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class CRelayH implements Function0 {
    private final ModelRelays.SortOps target;

    public CRelayH(ModelRelays.SortOps target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.SortOps.computeEntryNames(target);
    }
}
