package app.nortavik;

import Be.a_2;

class MRelayM implements a_2 {
    private final ModelRelays target;

    /**
     * Holds ModelRelays but delegates to ItemOps.computeParameters on every invoke.
     */
    public MRelayM(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.ItemOps.computeParameters(target);
    }
}
