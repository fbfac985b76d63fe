/*
 * Supplies, for injection, the set of HalvedBlobHalfHolder values returned by
 * WebServiceModule.interceptors; that is the set type InterceptorRegistryFactory consumes. The
 * module is fixed when this factory is constructed.
 */
package app.webservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InterceptorSetFactory implements Factory<Set<HalvedBlobHalfHolder>> {
    private final WebServiceModule module;

    public InterceptorSetFactory(final WebServiceModule module) {
        this.module = module;
    }

    public static InterceptorSetFactory create(final WebServiceModule module) {
        return new InterceptorSetFactory(module);
    }

    /**
     * Calls the module on every get(), and nothing is cached here. The result passes through
     * Preconditions.e.
     */
    public static Set<HalvedBlobHalfHolder> provideInterceptors(final WebServiceModule instance) {
        // A null set from the module throws here and never reaches callers, while an empty set
        // passes through.
        return Preconditions.checkNotNullFromProvides(instance.interceptors());
    }

    @Override
    public Set<HalvedBlobHalfHolder> get() {
        return provideInterceptors(module);
    }
}
