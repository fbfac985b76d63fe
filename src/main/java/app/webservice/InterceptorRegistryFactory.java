/*
 * Creates an OkHttpClientFactory from a set of HalvedBlobHalfHolder values supplied by a provider.
 * get asks the provider for the set on every call and passes it to newInstance, which hands it to
 * the OkHttpClientFactory constructor.
 */
package app.webservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Set;

public final class InterceptorRegistryFactory implements Factory<OkHttpClientFactory> {

    private final Provider<Set<HalvedBlobHalfHolder>> interceptorsProvider;

    public InterceptorRegistryFactory(final Provider<Set<HalvedBlobHalfHolder>> interceptorsProvider) {
        this.interceptorsProvider = interceptorsProvider;
    }

    public static InterceptorRegistryFactory create(final Provider<Set<HalvedBlobHalfHolder>> interceptorsProvider) {
        return new InterceptorRegistryFactory(interceptorsProvider);
    }

    /**
     * Lets callers build the factory directly when the set is already available.
     */
    public static OkHttpClientFactory newInstance(final Set<HalvedBlobHalfHolder> interceptors) {
        return new OkHttpClientFactory(interceptors);
    }

    @Override
    public OkHttpClientFactory get() {
        return newInstance(this.interceptorsProvider.get());
    }
}
