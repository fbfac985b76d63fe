package app.pin;

import com.ixtafen.paymentsettings.pin.ChangePinCodeFragment;

import le.a_2;

public final class ChangePinCodeFragmentMembersInjector {
  public static void injectFactory(ChangePinCodeFragment instance,
      a_2<ChangePinCodeViewModel> factoryProvider) {
    // Stores the provider itself, so no view model is created here.
    instance.viewModelProvider = factoryProvider;
  }
}
