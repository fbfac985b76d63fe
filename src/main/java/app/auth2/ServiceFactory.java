/*
 * Builds an AuthRetrofitClient from four dependencies: a BaseAuthInterceptor, an
 * OkHttpClientFactory, an OkHttp Interceptor and a kotlinx Json instance, each supplied through a
 * Provider. create() and the constructor only store the providers. get() resolves all four and
 * passes them to newInstance, which constructs the client, so each get() call builds a new client
 * object.
 */
package app.auth2;

import app.webservice.OkHttpClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Interceptor;
import kotlinx.serialization.json.Json;

public final class ServiceFactory implements Factory<AuthRetrofitClient> {
  /**
   * Field names follow position, not type: serviceProvider yields the BaseAuthInterceptor,
   * settingsProvider the OkHttpClientFactory, configProvider the Json.
   */
  private final Provider<BaseAuthInterceptor> serviceProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Json> configProvider;

  public ServiceFactory(Provider<BaseAuthInterceptor> serviceProvider,
      Provider<OkHttpClientFactory> settingsProvider, Provider<Interceptor> interceptorProvider,
      Provider<Json> configProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.interceptorProvider = interceptorProvider;
    this.configProvider = configProvider;
  }

  public static ServiceFactory create(Provider<BaseAuthInterceptor> serviceProvider,
      Provider<OkHttpClientFactory> settingsProvider, Provider<Interceptor> interceptorProvider,
      Provider<Json> configProvider) {
    return new ServiceFactory(serviceProvider, settingsProvider, interceptorProvider, configProvider);
  }

  public static AuthRetrofitClient newInstance(BaseAuthInterceptor service,
      OkHttpClientFactory settings, Interceptor interceptor, Json config) {
    return new AuthRetrofitClient(service, settings, interceptor, config);
  }

  @Override
  public AuthRetrofitClient get() {
    return newInstance(serviceProvider.get(), settingsProvider.get(), interceptorProvider.get(), configProvider.get());
  }
}
