/*
 * Assigns a SandboxDialogViewModel provider straight into a SandboxDialogFragment's field,
 * replacing any earlier provider, with no null check.
 */
package app.sandbox;

import com.ixtafen.sandbox.screens.alerts.SandboxDialogFragment;

import javax.inject.Provider;

/**
 * A helper class for injecting SandboxDialogFragment.
 */
public final class SandboxDialogInjector {

  public static void injectDialogProvider(
      final SandboxDialogFragment sandboxAlertsFragmentParam,
      final Provider<SandboxDialogViewModel> viewModelProvider) {
    sandboxAlertsFragmentParam.viewModelProvider = viewModelProvider;
  }
}
