package app.webservice;

import ie.c_2;

import le.a_2;

import java.util.Set;

/**
 * Each get() resolves the interceptor set anew and builds a new OkHttpClientFactory from it.
 */
public final class InterceptorRegistryFactory implements c_2<OkHttpClientFactory> {

    private final a_2<Set<HalvedBlobHalfHolder>> interceptorsProvider;

    public InterceptorRegistryFactory(final a_2<Set<HalvedBlobHalfHolder>> interceptorsProvider) {
        this.interceptorsProvider = interceptorsProvider;
    }

    public static InterceptorRegistryFactory create(final a_2<Set<HalvedBlobHalfHolder>> interceptorsProvider) {
        return new InterceptorRegistryFactory(interceptorsProvider);
    }

    /**
     * Usable without a provider when the set is already at hand.
     */
    public static OkHttpClientFactory newInstance(final Set<HalvedBlobHalfHolder> interceptors) {
        return new OkHttpClientFactory(interceptors);
    }

    @Override
    public OkHttpClientFactory get() {
        return newInstance(this.interceptorsProvider.get());
    }
}
