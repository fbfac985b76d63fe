package app.appearance;

import com.ixtafen.sandbox.screens.systemUi.SandboxSystemUiFragment;

import le.a_2;

/**
 * Hands the fragment the provider it later uses to obtain its AppearanceViewModel.
 */
public final class SandboxSystemUiFragmentInjector {
    public static void injectProvider(SandboxSystemUiFragment sandboxSystemUiFragment, a_2<AppearanceViewModel> provider) {
        sandboxSystemUiFragment.viewModelProvider = provider;
    }
}
