package app.modules;

import app.di3.PaymentPreferences;

import mobilepay.MobilePayGateway;

import ie.c_2;

import le.a_2;

/**
 * Factory for PaymentMethodSelector. It keeps only providers, so the gateway and preferences are
 * not fetched until get() runs.
 */
public final class PairFactory implements c_2<PaymentMethodSelector> {
  private final a_2<MobilePayGateway> paymentProvider;

  private final a_2<PaymentPreferences> preferencesProvider;

  public PairFactory(a_2<MobilePayGateway> paymentProvider,
      a_2<PaymentPreferences> preferencesProvider) {
    this.paymentProvider = paymentProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static PairFactory create(a_2<MobilePayGateway> paymentProvider,
      a_2<PaymentPreferences> preferencesProvider) {
    return new PairFactory(paymentProvider, preferencesProvider);
  }

  /**
   * Arguments pass through in constructor order: MobilePayGateway first, then PaymentPreferences.
   */
  public static PaymentMethodSelector newInstance(MobilePayGateway mobilePayGateway,
      PaymentPreferences paymentPreferences) {
    return new PaymentMethodSelector(mobilePayGateway, paymentPreferences);
  }

  /**
   * Each call queries both providers and returns a new selector.
   */
  @Override
  public PaymentMethodSelector get() {
    return newInstance(paymentProvider.get(), preferencesProvider.get());
  }
}
