package app.nortavik;

import Be.a_2;

class MRelayC implements a_2 {
    private final ModelRelays target;

    /**
     * The target is fixed at construction, and each invoke calls computeChildren again.
     */
    public MRelayC(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeChildren(target);
    }
}
