package devicebinding;

import devicebinding2.DeviceBindingStateReader;

import com.ixtafen.core.features.FeatureProvider;

import dagger.internal.Factory;

/**
 * Each get() call reads both providers again and returns a new BindingRemover. No instance is
 * shared between calls.
 */
public final class ClientFactory implements Factory<BindingRemover> {
  private final le.a_2<DeviceBindingStateReader> repositoryProvider;

  private final le.a_2<FeatureProvider> featureProvider;

  public ClientFactory(le.a_2<DeviceBindingStateReader> repositoryProvider,
      le.a_2<FeatureProvider> featureProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureProvider = featureProvider;
  }

  public static ClientFactory create(le.a_2<DeviceBindingStateReader> repositoryProvider,
      le.a_2<FeatureProvider> featureProvider) {
    return new ClientFactory(repositoryProvider, featureProvider);
  }

  /**
   * Builds a remover directly from ready-made dependencies, with no providers involved.
   */
  public static BindingRemover newInstance(DeviceBindingStateReader repository,
      FeatureProvider featureProvider) {
    return new BindingRemover(repository, featureProvider);
  }

  @Override
  public BindingRemover get() {
    return newInstance(repositoryProvider.get(), featureProvider.get());
  }
}
