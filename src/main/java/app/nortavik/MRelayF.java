/*
 * Kotlin Function0 adapter that holds a ListOps and returns the static computeItems result for it
 * on every invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayF implements Function0 {
    private final ModelRelays.ListOps target;

    public MRelayF(ModelRelays.ListOps target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.ListOps.computeItems(target);
    }
}
