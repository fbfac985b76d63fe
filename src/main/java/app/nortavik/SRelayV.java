/*
 * Kotlin Function0 adapter that holds a FunctionHolder and returns the static computeValue result
 * for it on every invoke().
 */
package app.nortavik;

import kotlin.jvm.functions.Function0;

class SRelayV implements Function0 {
    private final FunctionHolder target;

    public SRelayV(FunctionHolder target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return FunctionHolder.computeValue(target);
    }
}
