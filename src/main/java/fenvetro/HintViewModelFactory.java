/*
 * Dagger factory that builds a SandboxHintViewModel from a Context and a HintManager taken from
 * two providers. get asks both providers afresh on every call and hands the results to
 * newInstance, so each call yields a new view model.
 */
package fenvetro;

import app.dialogs.HintManager;

import android.content.Context;

import com.ixtafen.sandbox.screens.hint.SandboxHintViewModel;

/** Creates {@link SandboxHintViewModel} instances. */
public final class HintViewModelFactory implements dagger.internal.Factory<SandboxHintViewModel> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<HintManager> repositoryProvider;

  public HintViewModelFactory(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<HintManager> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static HintViewModelFactory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<HintManager> repositoryProvider) {
    return new HintViewModelFactory(contextProvider, repositoryProvider);
  }

  /**
   * Constructs directly from ready values, bypassing the providers.
   */
  public static SandboxHintViewModel newInstance(Context context, HintManager repository) {
    return new SandboxHintViewModel(context, repository);
  }

  @Override
  public SandboxHintViewModel get() {
    // Both providers are queried on each call, so their own scoping decides whether the context
    // and manager are shared.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }
}
