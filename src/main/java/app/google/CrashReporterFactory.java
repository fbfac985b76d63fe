/*
 * Yields a NotificationTokenSource by getting a GoogleNotificationTokenProvider from the held
 * provider and passing it to GoogleServicesModule.provideNotificationTokenProvider. get() routes
 * through the static provideCrashReporter, which callers holding the provider instance can also
 * use directly.
 */
package app.google;

import app.di.factories.NotificationTokenSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashReporterFactory implements Factory<NotificationTokenSource> {
    private final GoogleServicesModule module;
    private final Provider<GoogleNotificationTokenProvider> sourceProvider;

    public CrashReporterFactory(GoogleServicesModule module, Provider<GoogleNotificationTokenProvider> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static CrashReporterFactory create(GoogleServicesModule module, Provider<GoogleNotificationTokenProvider> sourceProvider) {
        return new CrashReporterFactory(module, sourceProvider);
    }

    /**
     * A null result from the module throws NullPointerException here instead of being returned.
     */
    public static NotificationTokenSource provideCrashReporter(GoogleServicesModule module, GoogleNotificationTokenProvider provider) {
        return Preconditions.checkNotNullFromProvides(module.provideNotificationTokenProvider(provider));
    }

    @Override
    public NotificationTokenSource get() {
        // sourceProvider is asked again on each call, so instance reuse rests with its scoping.
        return provideCrashReporter(module, sourceProvider.get());
    }

}
