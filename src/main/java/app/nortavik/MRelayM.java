/*
 * Kotlin Function0 adapter that passes its held ModelRelays to the static
 * ItemOps.computeParameters on each invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayM implements Function0 {
    private final ModelRelays target;

    public MRelayM(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.ItemOps.computeParameters(target);
    }
}
