/*
 * Builds PaymentMethodSelector objects for Dagger from a MobilePayGateway and PaymentPreferences.
 * The constructor and create only keep the two providers. get takes one value from each provider
 * and passes them through newInstance to the selector constructor, gateway first.
 */
package app.modules;

import app.di3.PaymentPreferences;

import mobilepay.MobilePayGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairFactory implements Factory<PaymentMethodSelector> {
  private final Provider<MobilePayGateway> paymentProvider;

  private final Provider<PaymentPreferences> preferencesProvider;

  public PairFactory(Provider<MobilePayGateway> paymentProvider,
      Provider<PaymentPreferences> preferencesProvider) {
    this.paymentProvider = paymentProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static PairFactory create(Provider<MobilePayGateway> paymentProvider,
      Provider<PaymentPreferences> preferencesProvider) {
    return new PairFactory(paymentProvider, preferencesProvider);
  }

  public static PaymentMethodSelector newInstance(MobilePayGateway mobilePayGateway,
      PaymentPreferences paymentPreferences) {
    return new PaymentMethodSelector(mobilePayGateway, paymentPreferences);
  }

  @Override
  public PaymentMethodSelector get() {
    // Each call asks both providers again and returns a new selector; whether the gateway or
    // preferences are shared depends on how those providers are bound.
    return newInstance(paymentProvider.get(), preferencesProvider.get());
  }
}
