package app.pin;

import com.ixtafen.paymentsettings.pin.PinCodeChangedFragment;

import le.a_2;

public final class PinCodeChangedFragmentMembersInjector {
  public static void injectFactory(PinCodeChangedFragment instance,
      a_2<PinCodeSuccessViewModel> factoryProvider) {
    // Stores the provider itself, so no view model is created here.
    instance.viewModelProvider = factoryProvider;
  }
}
