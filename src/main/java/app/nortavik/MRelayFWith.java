/*
 * Kotlin Function1 adapter that binds a SortOps and a ModelRelays. invoke() casts its argument to
 * DataEvent, which throws for other types, and returns findEntry(sortOps, model, event).
 */
package app.nortavik;

import kotlin.jvm.functions.Function1;

import app.events.DataEvent;

class MRelayFWith implements Function1 {
    private final ModelRelays.SortOps target;
    private final ModelRelays argument;

    public MRelayFWith(ModelRelays.SortOps target, ModelRelays argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object arg0) {
        return ModelRelays.SortOps.findEntry(target, argument, (DataEvent) arg0);
    }
}
