/*
 * Assigns a ChangePinCodeViewModel provider to the fragment's viewModelProvider field; no view
 * model is created during this assignment.
 */
package app.pin;

import com.ixtafen.paymentsettings.pin.ChangePinCodeFragment;

import javax.inject.Provider;

public final class ChangePinCodeFragmentMembersInjector {
  public static void injectFactory(ChangePinCodeFragment instance,
      Provider<ChangePinCodeViewModel> factoryProvider) {
    instance.viewModelProvider = factoryProvider;
  }
}
