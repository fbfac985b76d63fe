/*
 * Kotlin Function0 adapter that returns the static computeChildren result for its held ModelRelays
 * on each invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayC implements Function0 {
    private final ModelRelays target;

    public MRelayC(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeChildren(target);
    }
}
