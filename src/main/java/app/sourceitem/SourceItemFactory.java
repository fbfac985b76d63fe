/*
 * Dagger factory that builds a MemberWebService from an authenticated Retrofit client, a logging
 * interceptor factory and a debug API. create() wraps the three providers. get() resolves them and
 * passes the values to newInstance(), which calls the constructor.
 */
package app.sourceitem;

import app.auth2.AuthRetrofitClient;

import app.network.logging.LoggingInterceptorFactory;

import app.webservice.ServiceDebugApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceItemFactory implements Factory<MemberWebService> {
    /**
     * The field names do not match the types. sourceProvider holds the AuthRetrofitClient,
     * cacheProvider holds the LoggingInterceptorFactory and formatterProvider holds the
     * ServiceDebugApi.
     */
    private final Provider<AuthRetrofitClient> sourceProvider;
    private final Provider<LoggingInterceptorFactory> cacheProvider;
    private final Provider<ServiceDebugApi> formatterProvider;

    public SourceItemFactory(Provider<AuthRetrofitClient> sourceProvider, Provider<LoggingInterceptorFactory> cacheProvider, Provider<ServiceDebugApi> formatterProvider) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public MemberWebService get() {
        // get() stores nothing, so each call resolves all three providers again and constructs
        // another MemberWebService.
        return newInstance(sourceProvider.get(), cacheProvider.get(), formatterProvider.get());
    }

    public static SourceItemFactory create(Provider<AuthRetrofitClient> sourceProvider, Provider<LoggingInterceptorFactory> cacheProvider, Provider<ServiceDebugApi> formatterProvider) {
        return new SourceItemFactory(sourceProvider, cacheProvider, formatterProvider);
    }

    /**
     * Argument order must stay in step with the MemberWebService constructor.
     */
    public static MemberWebService newInstance(AuthRetrofitClient authRetrofitClient, LoggingInterceptorFactory loggingInterceptorFactory, ServiceDebugApi serviceDebugApi) {
        return new MemberWebService(authRetrofitClient, loggingInterceptorFactory, serviceDebugApi);
    }
}
