package app.di.factories;

import ie.c_2;
import le.a_2;

/**
 * Every get() constructs a new ExternalMapUriProvider around the url builder resolved at that
 * moment.
 */
public final class ConfigFactory implements c_2<ExternalMapUriProvider> {
  private final a_2<ExternalMapUrlBuilder> provider;

  public ConfigFactory(a_2<ExternalMapUrlBuilder> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(a_2<ExternalMapUrlBuilder> provider) {
    return new ConfigFactory(provider);
  }

  public static ExternalMapUriProvider provideConfig(ExternalMapUrlBuilder urlBuilder) {
    return new ExternalMapUriProvider(urlBuilder);
  }

  @Override
  public ExternalMapUriProvider get() {
    return provideConfig(provider.get());
  }
}
