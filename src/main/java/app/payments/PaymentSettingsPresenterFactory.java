/*
 * Builds PaymentSettingsViewModel objects for dependency injection from twelve collaborators:
 * device binding removal, dialogs, link opening, a FeatureProvider, the payment disclaimer check,
 * biometric availability and storage, navigation, cards, PIN codes, tracking and a
 * MobilePayGateway. The constructor and the static create store one provider for each. get() asks
 * every provider for a value and hands the twelve values to newInstance, which calls the view
 * model's constructor in the same order. Nothing is cached, so each get() yields a separate view
 * model.
 */
package app.payments;

import app.dialogs.DialogManager;

import app.navigation5.LinkOpener;

import app.paymentsettings.IsPaymentDisclaimerConfirmedUseCase;

import app.tracking.Tracker;

import biometric.BiometricStorage;

import biometric2.BiometricAvailability;

import com.ixtafen.core.features.FeatureProvider;

import dagger.internal.Factory;

import devicebinding2.DeviceBindingRemover;

import javax.inject.Provider;

import mobilepay.MobilePayGateway;

import payment.card.CardRepository;

import payment.pincode.PinCodeRepository;

import providers.Navigator;

/**
 * Keeping providers rather than values defers every lookup to get(), so constructing this factory
 * does not resolve any dependency.
 */
public final class PaymentSettingsPresenterFactory implements Factory<PaymentSettingsViewModel> {
  private final Provider<DeviceBindingRemover> deviceBindingRemoverProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<LinkOpener> linkOpenerProvider;

  private final Provider<FeatureProvider> featureProvider;

  private final Provider<IsPaymentDisclaimerConfirmedUseCase> isPaymentDisclaimerConfirmedUseCaseProvider;

  private final Provider<BiometricAvailability> biometricAvailabilityProvider;

  /**
   * This provider is read once per get(). PaymentSettingsInjector writes a Navigator into the
   * fragment separately, so the fragment and its view model each receive whatever their own
   * provider returns.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<PinCodeRepository> pinCodeRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<BiometricStorage> biometricStorageProvider;

  private final Provider<MobilePayGateway> mobilePayGatewayProvider;

  /**
   * The constructor only stores references. It neither calls get() on any provider nor checks any
   * of them, so a broken binding shows up only on the first get().
   */
  public PaymentSettingsPresenterFactory(
      Provider<DeviceBindingRemover> deviceBindingRemoverProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<LinkOpener> linkOpenerProvider,
      Provider<FeatureProvider> featureProvider,
      Provider<IsPaymentDisclaimerConfirmedUseCase> isPaymentDisclaimerConfirmedUseCaseProvider,
      Provider<BiometricAvailability> biometricAvailabilityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<PinCodeRepository> pinCodeRepositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<BiometricStorage> biometricStorageProvider,
      Provider<MobilePayGateway> mobilePayGatewayProvider) {
    this.deviceBindingRemoverProvider = deviceBindingRemoverProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.linkOpenerProvider = linkOpenerProvider;
    this.featureProvider = featureProvider;
    this.isPaymentDisclaimerConfirmedUseCaseProvider = isPaymentDisclaimerConfirmedUseCaseProvider;
    this.biometricAvailabilityProvider = biometricAvailabilityProvider;
    this.navigatorProvider = navigatorProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.pinCodeRepositoryProvider = pinCodeRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.biometricStorageProvider = biometricStorageProvider;
    this.mobilePayGatewayProvider = mobilePayGatewayProvider;
  }

  /**
   * Takes the same twelve providers in the same order as the constructor and forwards them
   * unchanged.
   */
  public static PaymentSettingsPresenterFactory create(
      Provider<DeviceBindingRemover> deviceBindingRemoverProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<LinkOpener> linkOpenerProvider,
      Provider<FeatureProvider> featureProvider,
      Provider<IsPaymentDisclaimerConfirmedUseCase> isPaymentDisclaimerConfirmedUseCaseProvider,
      Provider<BiometricAvailability> biometricAvailabilityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<PinCodeRepository> pinCodeRepositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<BiometricStorage> biometricStorageProvider,
      Provider<MobilePayGateway> mobilePayGatewayProvider) {
    return new PaymentSettingsPresenterFactory(
        deviceBindingRemoverProvider,
        dialogManagerProvider,
        linkOpenerProvider,
        featureProvider,
        isPaymentDisclaimerConfirmedUseCaseProvider,
        biometricAvailabilityProvider,
        navigatorProvider,
        cardRepositoryProvider,
        pinCodeRepositoryProvider,
        trackerProvider,
        biometricStorageProvider,
        mobilePayGatewayProvider);
  }

  /**
   * Serves callers that already hold all twelve dependencies and want a view model without going
   * through providers. get() also uses it, so construction happens in one place.
   */
  public static PaymentSettingsViewModel newInstance(
      DeviceBindingRemover deviceBindingRemover,
      DialogManager dialogManager,
      LinkOpener linkOpener,
      FeatureProvider featureProvider,
      IsPaymentDisclaimerConfirmedUseCase isPaymentDisclaimerConfirmedUseCase,
      BiometricAvailability biometricAvailability,
      Navigator navigator,
      CardRepository cardRepository,
      PinCodeRepository pinCodeRepository,
      Tracker tracker,
      BiometricStorage biometricStorage,
      MobilePayGateway mobilePayGateway) {
    return new PaymentSettingsViewModel(
        deviceBindingRemover,
        dialogManager,
        linkOpener,
        featureProvider,
        isPaymentDisclaimerConfirmedUseCase,
        biometricAvailability,
        navigator,
        cardRepository,
        pinCodeRepository,
        tracker,
        biometricStorage,
        mobilePayGateway);
  }

  @Override
  public PaymentSettingsViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no view model is built.
    return newInstance(
        deviceBindingRemoverProvider.get(),
        dialogManagerProvider.get(),
        linkOpenerProvider.get(),
        featureProvider.get(),
        isPaymentDisclaimerConfirmedUseCaseProvider.get(),
        biometricAvailabilityProvider.get(),
        navigatorProvider.get(),
        cardRepositoryProvider.get(),
        pinCodeRepositoryProvider.get(),
        trackerProvider.get(),
        biometricStorageProvider.get(),
        mobilePayGatewayProvider.get());
  }
}
