/*
 * Kotlin Function0 adapter that holds a raw List. Each invoke() hands it to
 * ModelRelays.ListOps.resolveList and returns the result.
 */
package app.nortavik;

import java.util.List;

import kotlin.jvm.functions.Function0;

class ListRelayB implements Function0 {
    private final List target;

    public ListRelayB(List target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.ListOps.resolveList(target);
    }
}
