/*
 * Writes the given provider into the fragment's viewModelProvider field. No view model is built
 * here; only the provider is stored.
 */
package fenvetro;

import com.ixtafen.sandbox.screens.hint.SandboxHintFragment;
import com.ixtafen.sandbox.screens.hint.SandboxHintViewModel;

/** Injects the view model provider into {@link SandboxHintFragment}. */
public final class HintFragmentInjector {
  public static void injectViewModel(SandboxHintFragment fragment, javax.inject.Provider<SandboxHintViewModel> viewModelProvider) {
    fragment.viewModelProvider = viewModelProvider;
  }
}
