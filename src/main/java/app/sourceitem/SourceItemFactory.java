package app.sourceitem;

import app.auth2.AuthRetrofitClient;

import app.network.logging.LoggingInterceptorFactory;

import app.webservice.ServiceDebugApi;

import ie.c_2;

import le.a_2;

/**
 * Builds a new MemberWebService per get(). Wire providers by their type parameter, because the
 * field names do not describe what they hold.
 */
public final class SourceItemFactory implements c_2<MemberWebService> {
    private final a_2<AuthRetrofitClient> sourceProvider;
    private final a_2<LoggingInterceptorFactory> cacheProvider;
    private final a_2<ServiceDebugApi> formatterProvider;

    public SourceItemFactory(a_2<AuthRetrofitClient> sourceProvider, a_2<LoggingInterceptorFactory> cacheProvider, a_2<ServiceDebugApi> formatterProvider) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public MemberWebService get() {
        return newInstance(sourceProvider.get(), cacheProvider.get(), formatterProvider.get());
    }

    public static SourceItemFactory create(a_2<AuthRetrofitClient> sourceProvider, a_2<LoggingInterceptorFactory> cacheProvider, a_2<ServiceDebugApi> formatterProvider) {
        return new SourceItemFactory(sourceProvider, cacheProvider, formatterProvider);
    }

    public static MemberWebService newInstance(AuthRetrofitClient authRetrofitClient, LoggingInterceptorFactory loggingInterceptorFactory, ServiceDebugApi serviceDebugApi) {
        // The parameter order is auth client, logging interceptor factory, debug API. Keep it
        // aligned with the MemberWebService constructor.
        return new MemberWebService(authRetrofitClient, loggingInterceptorFactory, serviceDebugApi);
    }
}
