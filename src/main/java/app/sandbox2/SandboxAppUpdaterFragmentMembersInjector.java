/*
 * Hands a SandboxAppUpdaterFragment its SandboxAppUpdaterViewModel provider by assigning the
 * viewModelProvider field; nothing is resolved during this call.
 */
package app.sandbox2;

import com.ixtafen.sandbox.screens.appupdater.SandboxAppUpdaterFragment;

import javax.inject.Provider;

public final class SandboxAppUpdaterFragmentMembersInjector {
  public static void injectFactory(SandboxAppUpdaterFragment instance,
      Provider<SandboxAppUpdaterViewModel> factoryProvider) {
    instance.viewModelProvider = factoryProvider;
  }
}
