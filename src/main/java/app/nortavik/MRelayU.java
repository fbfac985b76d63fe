package app.nortavik;

import Be.a_2;

class MRelayU implements a_2 {
    private final ModelRelays target;

    /**
     * The target is fixed at construction, and each invoke calls computeUpdates again.
     */
    public MRelayU(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeUpdates(target);
    }
}
