package app.detail;

import app.auth2.AuthRetrofitClient;
import app.network.logging.LoggingInterceptorFactory;
import app.webservice.ServiceDebugApi;

import ie.c_2;

import le.a_2;

/**
 * Produces PaymentCardWebService instances. Every get() call reads the three stored sources again
 * and builds a new service, so no instance is kept between calls.
 */
public final class ScreenModelFactory implements c_2<PaymentCardWebService> {
  private final a_2<AuthRetrofitClient> authRetrofitClientProvider;

  private final a_2<LoggingInterceptorFactory> loggingInterceptorFactoryProvider;

  private final a_2<ServiceDebugApi> serviceDebugApiProvider;

  public ScreenModelFactory(a_2<AuthRetrofitClient> provider,
      a_2<LoggingInterceptorFactory> provider2, a_2<ServiceDebugApi> provider3) {
    this.authRetrofitClientProvider = provider;
    this.loggingInterceptorFactoryProvider = provider2;
    this.serviceDebugApiProvider = provider3;
  }

  public static ScreenModelFactory create(a_2<AuthRetrofitClient> provider,
      a_2<LoggingInterceptorFactory> provider2, a_2<ServiceDebugApi> provider3) {
    return new ScreenModelFactory(provider, provider2, provider3);
  }

  /**
   * Builds directly from ready instances, without going through the stored sources.
   */
  public static PaymentCardWebService newInstance(AuthRetrofitClient authRetrofitClient,
      LoggingInterceptorFactory loggingInterceptorFactory, ServiceDebugApi serviceDebugApi) {
    return new PaymentCardWebService(authRetrofitClient, loggingInterceptorFactory, serviceDebugApi);
  }

  @Override
  public PaymentCardWebService get() {
    // Sources are read in the order the service constructor expects.
    return newInstance(this.authRetrofitClientProvider.get(), this.loggingInterceptorFactoryProvider.get(), this.serviceDebugApiProvider.get());
  }
}
