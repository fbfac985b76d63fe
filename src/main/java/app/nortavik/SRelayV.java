package app.nortavik;

import Be.a_2;

class SRelayV implements a_2 {
    private final FunctionHolder target;

    /**
     * The holder is fixed at construction, and each invoke calls computeValue again.
     */
    public SRelayV(FunctionHolder target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return FunctionHolder.computeValue(target);
    }
}
