/*
 * Produces ChangePinCodeViewModel instances wired to a DialogManager, a Navigator, a
 * PinCodeRepository and a SaveBiometricPinUseCase. The four providers are stored at construction
 * and resolved only inside get(), which then calls newInstance and, through it, the view-model
 * constructor. Every get() returns a new view model.
 */
package app.pin;

import app.dialogs.DialogManager;
import biometric2.SaveBiometricPinUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
import payment.pincode.PinCodeRepository;
import providers.Navigator;

public final class ChangePinViewModelFactory implements Factory<ChangePinCodeViewModel> {
  /**
   * Fields are matched by type, not by name: pinRepository supplies the Navigator, stringProvider
   * the PinCodeRepository, eventTracker the SaveBiometricPinUseCase.
   */
  private final Provider<DialogManager> apiClient;

  private final Provider<Navigator> pinRepository;

  private final Provider<PinCodeRepository> stringProvider;

  private final Provider<SaveBiometricPinUseCase> eventTracker;

  public ChangePinViewModelFactory(Provider<DialogManager> apiClient,
      Provider<Navigator> pinRepository, Provider<PinCodeRepository> stringProvider,
      Provider<SaveBiometricPinUseCase> eventTracker) {
    this.apiClient = apiClient;
    this.pinRepository = pinRepository;
    this.stringProvider = stringProvider;
    this.eventTracker = eventTracker;
  }

  public static ChangePinViewModelFactory create(Provider<DialogManager> apiClient,
      Provider<Navigator> pinRepository, Provider<PinCodeRepository> stringProvider,
      Provider<SaveBiometricPinUseCase> eventTracker) {
    return new ChangePinViewModelFactory(apiClient, pinRepository, stringProvider, eventTracker);
  }

  public static ChangePinCodeViewModel newInstance(DialogManager apiClient,
      Navigator pinRepository, PinCodeRepository stringProvider,
      SaveBiometricPinUseCase eventTracker) {
    return new ChangePinCodeViewModel(apiClient, pinRepository, stringProvider, eventTracker);
  }

  @Override
  public ChangePinCodeViewModel get() {
    // Providers resolve in argument order; an exception from any of them stops construction.
    return newInstance(apiClient.get(), pinRepository.get(), stringProvider.get(), eventTracker.get());
  }
}
