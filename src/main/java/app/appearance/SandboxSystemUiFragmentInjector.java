/*
 * Writes the given AppearanceViewModel provider straight into the fragment's viewModelProvider
 * field, with no null check or other setup.
 */
package app.appearance;

import com.ixtafen.sandbox.screens.systemUi.SandboxSystemUiFragment;

import javax.inject.Provider;

public final class SandboxSystemUiFragmentInjector {
    public static void injectProvider(SandboxSystemUiFragment sandboxSystemUiFragment, Provider<AppearanceViewModel> provider) {
        sandboxSystemUiFragment.viewModelProvider = provider;
    }
}
