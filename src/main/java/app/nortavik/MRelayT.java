/*
 * Kotlin Function0 adapter that returns the static computeModel result for its held ModelRelays on
 * each invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class MRelayT implements Function0 {
    private final ModelRelays target;

    public MRelayT(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeModel(target);
    }
}
