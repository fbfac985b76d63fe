/*
 * Kotlin Function0 adapter that returns the static computeDetails result for its held ModelRelays
 * on each invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayD implements Function0 {
    private final ModelRelays target;

    public MRelayD(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeDetails(target);
    }
}
