/*
 * Dagger Factory producing an ExternalMapUriProvider built around an ExternalMapUrlBuilder taken
 * from the injected provider.
 */
package app.di.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<ExternalMapUriProvider> {
  private final Provider<ExternalMapUrlBuilder> provider;

  public ConfigFactory(Provider<ExternalMapUrlBuilder> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(Provider<ExternalMapUrlBuilder> provider) {
    return new ConfigFactory(provider);
  }

  public static ExternalMapUriProvider provideConfig(ExternalMapUrlBuilder urlBuilder) {
    return new ExternalMapUriProvider(urlBuilder);
  }

  @Override
  public ExternalMapUriProvider get() {
    // Resolves the builder on each call and builds a fresh ExternalMapUriProvider every time,
    // since this factory keeps no instance.
    return provideConfig(provider.get());
  }
}
