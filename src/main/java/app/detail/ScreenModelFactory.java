/*
 * Dependency-injection factory that builds a PaymentCardWebService from an auth Retrofit client, a
 * logging interceptor factory and a debug API object. get() pulls one value from each provider per
 * call and passes them to newInstance, so each call constructs a new service. newInstance can also
 * be called directly when the values are already resolved.
 */
package app.detail;

import app.auth2.AuthRetrofitClient;
import app.network.logging.LoggingInterceptorFactory;
import app.webservice.ServiceDebugApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenModelFactory implements Factory<PaymentCardWebService> {
  private final Provider<AuthRetrofitClient> authRetrofitClientProvider;

  private final Provider<LoggingInterceptorFactory> loggingInterceptorFactoryProvider;

  private final Provider<ServiceDebugApi> serviceDebugApiProvider;

  /**
   * The providers are stored, not called, so nothing is resolved until get().
   */
  public ScreenModelFactory(Provider<AuthRetrofitClient> provider,
      Provider<LoggingInterceptorFactory> provider2, Provider<ServiceDebugApi> provider3) {
    this.authRetrofitClientProvider = provider;
    this.loggingInterceptorFactoryProvider = provider2;
    this.serviceDebugApiProvider = provider3;
  }

  public static ScreenModelFactory create(Provider<AuthRetrofitClient> provider,
      Provider<LoggingInterceptorFactory> provider2, Provider<ServiceDebugApi> provider3) {
    return new ScreenModelFactory(provider, provider2, provider3);
  }

  public static PaymentCardWebService newInstance(AuthRetrofitClient authRetrofitClient,
      LoggingInterceptorFactory loggingInterceptorFactory, ServiceDebugApi serviceDebugApi) {
    // The argument order must match the PaymentCardWebService constructor: client, interceptor
    // factory, debug API.
    return new PaymentCardWebService(authRetrofitClient, loggingInterceptorFactory, serviceDebugApi);
  }

  @Override
  public PaymentCardWebService get() {
    return newInstance(this.authRetrofitClientProvider.get(), this.loggingInterceptorFactoryProvider.get(), this.serviceDebugApiProvider.get());
  }
}
