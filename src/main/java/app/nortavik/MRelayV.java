/*
 * Kotlin Function0 adapter that returns the static computeVariants result for its held ModelRelays
 * on each invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayV implements Function0 {
    private final ModelRelays target;

    public MRelayV(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeVariants(target);
    }
}
