package app.mirefen;

import com.ixtafen.storefinder.mirefen.MireFenFragment;

import le.a_2;

public final class MireFenFragmentInjector {
    /**
     * Replaces the fragment's provider field with the given reference. A null provider is stored
     * unchecked.
     */
    public static void injectProvider(MireFenFragment mireFenFragment, a_2<MireFenViewModel> helperProvider) {
        mireFenFragment.provider = helperProvider;
    }
}
