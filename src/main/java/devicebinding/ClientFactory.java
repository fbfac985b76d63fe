/*
 * Builds BindingRemover instances for Dagger from two providers, one for a
 * DeviceBindingStateReader and one for a FeatureProvider. get() resolves both providers on every
 * call and hands the results to newInstance, the one place the BindingRemover constructor is
 * called. create is a static alternative to the public constructor.
 */
package devicebinding;

import devicebinding2.DeviceBindingStateReader;

import com.ixtafen.core.features.FeatureProvider;

import dagger.internal.Factory;

public final class ClientFactory implements Factory<BindingRemover> {
  private final javax.inject.Provider<DeviceBindingStateReader> repositoryProvider;

  private final javax.inject.Provider<FeatureProvider> featureProvider;

  public ClientFactory(javax.inject.Provider<DeviceBindingStateReader> repositoryProvider,
      javax.inject.Provider<FeatureProvider> featureProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureProvider = featureProvider;
  }

  public static ClientFactory create(javax.inject.Provider<DeviceBindingStateReader> repositoryProvider,
      javax.inject.Provider<FeatureProvider> featureProvider) {
    return new ClientFactory(repositoryProvider, featureProvider);
  }

  public static BindingRemover newInstance(DeviceBindingStateReader repository,
      FeatureProvider featureProvider) {
    return new BindingRemover(repository, featureProvider);
  }

  @Override
  public BindingRemover get() {
    // The argument order must match the BindingRemover constructor: the state reader first, then
    // the feature provider.
    return newInstance(repositoryProvider.get(), featureProvider.get());
  }
}
