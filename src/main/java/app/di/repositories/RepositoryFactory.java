package app.di.repositories;

import app.auth2.AuthRetrofitClient;
import app.network.logging.LoggingInterceptorFactory;
import app.webservice.ServiceDebugApi;
import ie.c_2;
import le.a_2;

/**
 * Go by the types, not the field names. ReceiptsWebService takes AuthRetrofitClient,
 * LoggingInterceptorFactory and ServiceDebugApi, in that order.
 */
public final class RepositoryFactory implements c_2<ReceiptsWebService> {
  private final a_2<AuthRetrofitClient> cacheProvider;

  private final a_2<LoggingInterceptorFactory> syncProvider;

  private final a_2<ServiceDebugApi> networkProvider;

  public RepositoryFactory(a_2<AuthRetrofitClient> cacheProvider,
      a_2<LoggingInterceptorFactory> syncProvider,
      a_2<ServiceDebugApi> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
    this.networkProvider = networkProvider;
  }

  public static RepositoryFactory create(a_2<AuthRetrofitClient> cacheProvider,
      a_2<LoggingInterceptorFactory> syncProvider,
      a_2<ServiceDebugApi> networkProvider) {
    return new RepositoryFactory(cacheProvider, syncProvider, networkProvider);
  }

  public static ReceiptsWebService provideRepository(AuthRetrofitClient cache,
      LoggingInterceptorFactory sync, ServiceDebugApi network) {
    return new ReceiptsWebService(cache, sync, network);
  }

  @Override
  public ReceiptsWebService get() {
    return provideRepository(cacheProvider.get(), syncProvider.get(), networkProvider.get());
  }
}
