package app.sandbox2;

import com.ixtafen.sandbox.screens.appupdater.SandboxAppUpdaterFragment;

import le.a_2;

public final class SandboxAppUpdaterFragmentMembersInjector {
  public static void injectFactory(SandboxAppUpdaterFragment instance,
      a_2<SandboxAppUpdaterViewModel> factoryProvider) {
    // Stores the provider itself, so no view model is created here.
    instance.viewModelProvider = factoryProvider;
  }
}
