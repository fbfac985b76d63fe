/*
 * Sets the view model provider on a SandboxAlertsFragment by plain field assignment, overwriting
 * any earlier value without checking for null.
 */
package app.sandbox;

import com.ixtafen.sandbox.screens.alerts.SandboxAlertsFragment;

import javax.inject.Provider;

/**
 * A helper class for injecting SandboxAlertsFragment.
 */
public final class SandboxAlertsInjector {

  public static void injectAlertsProvider(
      final SandboxAlertsFragment sandboxAlertsFragmentParam,
      final Provider<SandboxAlertViewModel> viewModelProvider) {
    sandboxAlertsFragmentParam.viewModelProvider = viewModelProvider;
  }
}
