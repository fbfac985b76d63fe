/*
 * Dagger Factory that builds a ReceiptsWebService from an AuthRetrofitClient, a
 * LoggingInterceptorFactory and a ServiceDebugApi, each pulled from its own provider.
 * cacheProvider supplies the AuthRetrofitClient, syncProvider the LoggingInterceptorFactory and
 * networkProvider the ServiceDebugApi, so go by these types when rewiring.
 */
package app.di.repositories;

import app.auth2.AuthRetrofitClient;
import app.network.logging.LoggingInterceptorFactory;
import app.webservice.ServiceDebugApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ReceiptsWebService> {
  private final Provider<AuthRetrofitClient> cacheProvider;

  private final Provider<LoggingInterceptorFactory> syncProvider;

  private final Provider<ServiceDebugApi> networkProvider;

  public RepositoryFactory(Provider<AuthRetrofitClient> cacheProvider,
      Provider<LoggingInterceptorFactory> syncProvider,
      Provider<ServiceDebugApi> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
    this.networkProvider = networkProvider;
  }

  public static RepositoryFactory create(Provider<AuthRetrofitClient> cacheProvider,
      Provider<LoggingInterceptorFactory> syncProvider,
      Provider<ServiceDebugApi> networkProvider) {
    return new RepositoryFactory(cacheProvider, syncProvider, networkProvider);
  }

  public static ReceiptsWebService provideRepository(AuthRetrofitClient cache,
      LoggingInterceptorFactory sync, ServiceDebugApi network) {
    return new ReceiptsWebService(cache, sync, network);
  }

  @Override
  public ReceiptsWebService get() {
    // Resolves the three providers left to right in constructor parameter order and returns a new
    // service on each call.
    return provideRepository(cacheProvider.get(), syncProvider.get(), networkProvider.get());
  }
}
