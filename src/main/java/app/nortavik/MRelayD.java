package app.nortavik;

import Be.a_2;

class MRelayD implements a_2 {
    private final ModelRelays target;

    /**
     * The target is fixed at construction, and each invoke calls computeDetails again.
     */
    public MRelayD(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeDetails(target);
    }
}
