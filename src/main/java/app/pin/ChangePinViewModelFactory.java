package app.pin;

import app.dialogs.DialogManager;
import biometric2.SaveBiometricPinUseCase;
import ie.c_2;
import le.a_2;
import payment.pincode.PinCodeRepository;
import providers.Navigator;

/**
 * Supplies ChangePinCodeViewModel with four dependencies. Wire them by type, not by field name.
 */
public final class ChangePinViewModelFactory implements c_2<ChangePinCodeViewModel> {
  private final a_2<DialogManager> apiClient;

  private final a_2<Navigator> pinRepository;

  private final a_2<PinCodeRepository> stringProvider;

  private final a_2<SaveBiometricPinUseCase> eventTracker;

  public ChangePinViewModelFactory(a_2<DialogManager> apiClient,
      a_2<Navigator> pinRepository, a_2<PinCodeRepository> stringProvider,
      a_2<SaveBiometricPinUseCase> eventTracker) {
    this.apiClient = apiClient;
    this.pinRepository = pinRepository;
    this.stringProvider = stringProvider;
    this.eventTracker = eventTracker;
  }

  public static ChangePinViewModelFactory create(a_2<DialogManager> apiClient,
      a_2<Navigator> pinRepository, a_2<PinCodeRepository> stringProvider,
      a_2<SaveBiometricPinUseCase> eventTracker) {
    return new ChangePinViewModelFactory(apiClient, pinRepository, stringProvider, eventTracker);
  }

  /**
   * Arguments must follow the ChangePinCodeViewModel constructor order.
   */
  public static ChangePinCodeViewModel newInstance(DialogManager apiClient,
      Navigator pinRepository, PinCodeRepository stringProvider,
      SaveBiometricPinUseCase eventTracker) {
    return new ChangePinCodeViewModel(apiClient, pinRepository, stringProvider, eventTracker);
  }

  @Override
  public ChangePinCodeViewModel get() {
    // Resolves all four providers on every call, so each call yields a new view model. A provider
    // that throws aborts construction.
    return newInstance(apiClient.get(), pinRepository.get(), stringProvider.get(), eventTracker.get());
  }
}
