/*
 * Dagger Factory that obtains a MapUriProvider from the module's provideMapUriProvider. It feeds
 * that method an ExternalMapUriProvider resolved from the provider on each get(), and
 * ConfigFactory can produce that value.
 */
package app.di.factories;

import app.navigation5.MapUriProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<MapUriProvider> {
  private final ProvidersModule module;

  private final Provider<ExternalMapUriProvider> provider;

  public ServiceProviderFactory(ProvidersModule module,
      Provider<ExternalMapUriProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ServiceProviderFactory create(ProvidersModule module,
      Provider<ExternalMapUriProvider> provider) {
    return new ServiceProviderFactory(module, provider);
  }

  public static MapUriProvider provideService(ProvidersModule instance,
      ExternalMapUriProvider provider) {
    // A null result from the module method makes checkNotNullFromProvides throw instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapUriProvider(provider));
  }

  @Override
  public MapUriProvider get() {
    return provideService(module, provider.get());
  }
}
