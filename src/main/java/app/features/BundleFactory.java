/*
 * Assembles DeviceBindingPrompter objects from five collaborators: a FeatureProvider, a
 * KeyStorage, a DeviceBindingChecker, a PromptLimitChecker and a PaymentCardBindingChecker. The
 * constructor or create stores one provider for each. get() reads all five on every call and
 * passes them by position to newInstance, which invokes the prompter's constructor. No result is
 * cached.
 */
package app.features;

import devicebinding.KeyStorage;

import devicebinding2.DeviceBindingChecker;
import devicebinding2.PaymentCardBindingChecker;

import com.ixtafen.core.features.FeatureProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BundleFactory implements Factory<DeviceBindingPrompter> {
  private final Provider<FeatureProvider> sessionRepositoryProvider;

  private final Provider<KeyStorage> cacheProvider;

  private final Provider<DeviceBindingChecker> remoteServiceProvider;

  /**
   * EntityFactory builds PromptLimitChecker from a KeyStorage of its own provider. Whether that
   * checker sees the same KeyStorage as cacheProvider depends on how the two providers are bound.
   */
  private final Provider<PromptLimitChecker> deviceBindingCounterResetProvider;

  private final Provider<PaymentCardBindingChecker> paymentInfoProvider;

  public BundleFactory(Provider<FeatureProvider> sessionRepositoryProvider,
      Provider<KeyStorage> cacheProvider,
      Provider<DeviceBindingChecker> remoteServiceProvider,
      Provider<PromptLimitChecker> deviceBindingCounterResetProvider,
      Provider<PaymentCardBindingChecker> paymentInfoProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.deviceBindingCounterResetProvider = deviceBindingCounterResetProvider;
    this.paymentInfoProvider = paymentInfoProvider;
  }

  public static BundleFactory create(Provider<FeatureProvider> sessionRepositoryProvider,
      Provider<KeyStorage> cacheProvider,
      Provider<DeviceBindingChecker> remoteServiceProvider,
      Provider<PromptLimitChecker> deviceBindingCounterResetProvider,
      Provider<PaymentCardBindingChecker> paymentInfoProvider) {
    return new BundleFactory(sessionRepositoryProvider, cacheProvider, remoteServiceProvider, deviceBindingCounterResetProvider, paymentInfoProvider);
  }

  public static DeviceBindingPrompter newInstance(FeatureProvider sessionRepository,
      KeyStorage cache, DeviceBindingChecker remoteService,
      PromptLimitChecker deviceBindingCounterReset, PaymentCardBindingChecker paymentInfo) {
    return new DeviceBindingPrompter(sessionRepository, cache, remoteService,
        deviceBindingCounterReset, paymentInfo);
  }

  @Override
  public DeviceBindingPrompter get() {
    // The argument order follows the parameters of newInstance: FeatureProvider, KeyStorage,
    // DeviceBindingChecker, PromptLimitChecker, then PaymentCardBindingChecker.
    return newInstance(sessionRepositoryProvider.get(), cacheProvider.get(), remoteServiceProvider.get(), deviceBindingCounterResetProvider.get(), paymentInfoProvider.get());
  }
}
