package app.nortavik;

import Be.a_2;

class MRelayV implements a_2 {
    private final ModelRelays target;

    /**
     * The target is fixed at construction, and each invoke calls computeVariants again.
     */
    public MRelayV(ModelRelays target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.computeVariants(target);
    }
}
