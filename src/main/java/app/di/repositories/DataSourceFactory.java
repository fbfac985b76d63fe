package app.di.repositories;

import ie.c_2;
import le.a_2;

/**
 * Every get() constructs a new ReceiptsRepositoryImpl around the ReceiptsWebService resolved at
 * that moment.
 */
public final class DataSourceFactory implements c_2<ReceiptsRepositoryImpl> {
  private final a_2<ReceiptsWebService> provider;

  public DataSourceFactory(a_2<ReceiptsWebService> provider) {
    this.provider = provider;
  }

  public static DataSourceFactory create(a_2<ReceiptsWebService> provider) {
    return new DataSourceFactory(provider);
  }

  public static ReceiptsRepositoryImpl provideDataSource(ReceiptsWebService api) {
    return new ReceiptsRepositoryImpl(api);
  }

  @Override
  public ReceiptsRepositoryImpl get() {
    return provideDataSource(provider.get());
  }
}
