package app.nortavik;

import java.util.List;

import Be.a_2;

class ListRelayB implements a_2 {
    private final List target;

    /**
     * The list reference is kept as given, so later changes to it are seen by resolveList.
     */
    public ListRelayB(List target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ModelRelays.ListOps.resolveList(target);
    }
}
