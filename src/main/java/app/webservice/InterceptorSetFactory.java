package app.webservice;

import ie.c_2;
import ie.e_2;

import java.util.Set;

public final class InterceptorSetFactory implements c_2<Set<HalvedBlobHalfHolder>> {
    private final WebServiceModule module;

    public InterceptorSetFactory(final WebServiceModule module) {
        this.module = module;
    }

    public static InterceptorSetFactory create(final WebServiceModule module) {
        return new InterceptorSetFactory(module);
    }

    /**
     * Calls the module on every get(), and nothing is cached here. The result passes through
     * e_2.e.
     */
    public static Set<HalvedBlobHalfHolder> provideInterceptors(final WebServiceModule instance) {
        return e_2.e(instance.interceptors());
    }

    @Override
    public Set<HalvedBlobHalfHolder> get() {
        return provideInterceptors(module);
    }
}
