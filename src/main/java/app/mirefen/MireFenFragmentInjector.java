/*
 * Field injection helper that stores the view model provider in MireFenFragment's
 * viewModelProvider field, replacing any earlier value.
 */
package app.mirefen;

import com.ixtafen.storefinder.mirefen.MireFenFragment;

import javax.inject.Provider;

public final class MireFenFragmentInjector {
    public static void injectProvider(MireFenFragment mireFenFragment, Provider<MireFenViewModel> helperProvider) {
        mireFenFragment.viewModelProvider = helperProvider;
    }
}
