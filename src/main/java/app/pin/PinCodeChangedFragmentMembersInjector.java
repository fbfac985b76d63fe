/*
 * Sets a PinCodeChangedFragment's viewModelProvider field to the given PinCodeSuccessViewModel
 * provider, without creating a view model.
 */
package app.pin;

import com.ixtafen.paymentsettings.pin.PinCodeChangedFragment;

import javax.inject.Provider;

public final class PinCodeChangedFragmentMembersInjector {
  public static void injectFactory(PinCodeChangedFragment instance,
      Provider<PinCodeSuccessViewModel> factoryProvider) {
    instance.viewModelProvider = factoryProvider;
  }
}
