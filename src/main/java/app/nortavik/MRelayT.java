package app.nortavik;

import Be.a_2;

class MRelayT implements a_2 {
    private final ModelRelays target;

    /**
     * The target is fixed at construction, and each invoke calls computeModel again.
     */
    public MRelayT(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeModel(target);
    }
}
