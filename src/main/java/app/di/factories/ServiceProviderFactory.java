package app.di.factories;

import app.navigation5.MapUriProvider;
import ie.c_2;
import ie.e_2;
import le.a_2;

/**
 * Builds the MapUriProvider through ProvidersModule.provideMapUriProvider, passing it an
 * ExternalMapUriProvider.
 */
public final class ServiceProviderFactory implements c_2<MapUriProvider> {
  private final ProvidersModule module;

  private final a_2<ExternalMapUriProvider> provider;

  public ServiceProviderFactory(ProvidersModule module,
      a_2<ExternalMapUriProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ServiceProviderFactory create(ProvidersModule module,
      a_2<ExternalMapUriProvider> provider) {
    return new ServiceProviderFactory(module, provider);
  }

  /**
   * The static form takes an already resolved ExternalMapUriProvider, so no factory instance is
   * needed.
   */
  public static MapUriProvider provideService(ProvidersModule instance,
      ExternalMapUriProvider provider) {
    return e_2.e(instance.provideMapUriProvider(provider));
  }

  @Override
  public MapUriProvider get() {
    return provideService(module, provider.get());
  }
}
