/*
 * Kotlin Function0 adapter that returns the static computeUpdates result for its held ModelRelays
 * on each invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayU implements Function0 {
    private final ModelRelays target;

    public MRelayU(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeUpdates(target);
    }
}
