/*
 * Dagger Factory producing a ReceiptsRepositoryImpl around a ReceiptsWebService taken from its
 * provider.
 */
package app.di.repositories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<ReceiptsRepositoryImpl> {
  private final Provider<ReceiptsWebService> provider;

  public DataSourceFactory(Provider<ReceiptsWebService> provider) {
    this.provider = provider;
  }

  public static DataSourceFactory create(Provider<ReceiptsWebService> provider) {
    return new DataSourceFactory(provider);
  }

  public static ReceiptsRepositoryImpl provideDataSource(ReceiptsWebService api) {
    return new ReceiptsRepositoryImpl(api);
  }

  @Override
  public ReceiptsRepositoryImpl get() {
    // Resolves the web service first, then builds a new repository on every call, so no instance
    // is reused here.
    return provideDataSource(provider.get());
  }
}
