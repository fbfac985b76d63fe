/*
 * Kotlin Function0 adapter that returns the static computeSummary result for its held ModelRelays
 * on each invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayK implements Function0 {
    private final ModelRelays target;

    public MRelayK(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeSummary(target);
    }
}
