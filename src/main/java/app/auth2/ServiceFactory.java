package app.auth2;

import app.webservice.OkHttpClientFactory;
import ie.c_2;
import le.a_2;
import okhttp3.Interceptor;
import xg.b_2;

/**
 * Builds an AuthRetrofitClient from four providers. Nothing is resolved when the factory is
 * created; every get() call constructs a new client.
 */
public final class ServiceFactory implements c_2<AuthRetrofitClient> {
  private final a_2<BaseAuthInterceptor> serviceProvider;

  private final a_2<OkHttpClientFactory> settingsProvider;

  private final a_2<Interceptor> interceptorProvider;

  private final a_2<b_2> configProvider;

  public ServiceFactory(a_2<BaseAuthInterceptor> serviceProvider,
      a_2<OkHttpClientFactory> settingsProvider, a_2<Interceptor> interceptorProvider,
      a_2<b_2> configProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.interceptorProvider = interceptorProvider;
    this.configProvider = configProvider;
  }

  public static ServiceFactory create(a_2<BaseAuthInterceptor> serviceProvider,
      a_2<OkHttpClientFactory> settingsProvider, a_2<Interceptor> interceptorProvider,
      a_2<b_2> configProvider) {
    return new ServiceFactory(serviceProvider, settingsProvider, interceptorProvider, configProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies. Arguments must
   * keep the AuthRetrofitClient constructor order.
   */
  public static AuthRetrofitClient newInstance(BaseAuthInterceptor service,
      OkHttpClientFactory settings, Interceptor interceptor, b_2 config) {
    return new AuthRetrofitClient(service, settings, interceptor, config);
  }

  @Override
  public AuthRetrofitClient get() {
    // Providers are read left to right on each call, so a provider that throws aborts building the
    // client.
    return newInstance(serviceProvider.get(), settingsProvider.get(), interceptorProvider.get(), configProvider.get());
  }
}
