package app.nortavik;

import Be.a_2;

class MRelayK implements a_2 {
    private final ModelRelays target;

    /**
     * The target is fixed at construction, and each invoke calls computeSummary again.
     */
    public MRelayK(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeSummary(target);
    }
}
