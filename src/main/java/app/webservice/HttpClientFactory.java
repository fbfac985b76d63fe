package app.webservice;

import ie.c_2;

import le.a_2;

import okhttp3.Interceptor;

import xg.b_2;

/**
 * Produces a new ServiceBuilder per get(). All three dependencies are resolved at that moment, not
 * when the factory is created.
 */
public final class HttpClientFactory implements c_2<ServiceBuilder> {

    private final a_2<OkHttpClientFactory> registryProvider;

    private final a_2<Interceptor> interceptorProvider;

    private final a_2<b_2> configProvider;

    public HttpClientFactory(
            final a_2<OkHttpClientFactory> registryProvider,
            final a_2<Interceptor> interceptorProvider,
            final a_2<b_2> configProvider
    ) {
        this.registryProvider = registryProvider;
        this.interceptorProvider = interceptorProvider;
        this.configProvider = configProvider;
    }

    public static HttpClientFactory create(
            final a_2<OkHttpClientFactory> registryProvider,
            final a_2<Interceptor> interceptorProvider,
            final a_2<b_2> configProvider
    ) {
        return new HttpClientFactory(
                registryProvider,
                interceptorProvider,
                configProvider
        );
    }

    public static ServiceBuilder newInstance(
            final OkHttpClientFactory registry,
            final Interceptor interceptor,
            final b_2 config
    ) {
        // Arguments are passed by position, so this order must match the ServiceBuilder
        // constructor.
        return new ServiceBuilder(
                registry,
                interceptor,
                config
        );
    }

    @Override
    public ServiceBuilder get() {
        // Providers are read in the same order as the newInstance parameters.
        return newInstance(
                this.registryProvider.get(),
                this.interceptorProvider.get(),
                this.configProvider.get()
        );
    }
}
