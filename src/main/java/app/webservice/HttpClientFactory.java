/*
 * Builds a ServiceBuilder for injection from an OkHttpClientFactory, an OkHttp Interceptor and a
 * kotlinx Json instance, each taken from its own provider. create only stores the providers. get
 * resolves all three and passes them to newInstance, which calls the ServiceBuilder constructor in
 * the same argument order.
 */
package app.webservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

import kotlinx.serialization.json.Json;

public final class HttpClientFactory implements Factory<ServiceBuilder> {

    private final Provider<OkHttpClientFactory> registryProvider;

    private final Provider<Interceptor> interceptorProvider;

    private final Provider<Json> configProvider;

    public HttpClientFactory(
            final Provider<OkHttpClientFactory> registryProvider,
            final Provider<Interceptor> interceptorProvider,
            final Provider<Json> configProvider
    ) {
        this.registryProvider = registryProvider;
        this.interceptorProvider = interceptorProvider;
        this.configProvider = configProvider;
    }

    public static HttpClientFactory create(
            final Provider<OkHttpClientFactory> registryProvider,
            final Provider<Interceptor> interceptorProvider,
            final Provider<Json> configProvider
    ) {
        return new HttpClientFactory(
                registryProvider,
                interceptorProvider,
                configProvider
        );
    }

    /**
     * Lets callers build a ServiceBuilder directly when the three values are already at hand.
     */
    public static ServiceBuilder newInstance(
            final OkHttpClientFactory registry,
            final Interceptor interceptor,
            final Json config
    ) {
        return new ServiceBuilder(
                registry,
                interceptor,
                config
        );
    }

    /**
     * Each call builds a new ServiceBuilder, and whether the three dependencies are shared across
     * calls depends on what the providers return.
     */
    @Override
    public ServiceBuilder get() {
        return newInstance(
                this.registryProvider.get(),
                this.interceptorProvider.get(),
                this.configProvider.get()
        );
    }
}
