/*
 * Produces a MessagingTokenSource from a GoogleInstanceIdProvider: get() draws the provider
 * instance, and the static provideExportService passes it to
 * GoogleServicesModule.provideAppDataProvider. The static form lets callers supply the instance
 * without a Provider.
 */
package app.google;

import app.di.factories.MessagingTokenSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExportServiceFactory implements Factory<MessagingTokenSource> {
    private final GoogleServicesModule module;
    private final Provider<GoogleInstanceIdProvider> sourceProvider;

    public ExportServiceFactory(GoogleServicesModule module, Provider<GoogleInstanceIdProvider> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ExportServiceFactory create(GoogleServicesModule module, Provider<GoogleInstanceIdProvider> sourceProvider) {
        return new ExportServiceFactory(module, sourceProvider);
    }

    /**
     * checkNotNullFromProvides turns a null module result into a NullPointerException.
     */
    public static MessagingTokenSource provideExportService(GoogleServicesModule module, GoogleInstanceIdProvider provider) {
        return Preconditions.checkNotNullFromProvides(module.provideAppDataProvider(provider));
    }

    @Override
    public MessagingTokenSource get() {
        // Each call fetches from sourceProvider again.
        return provideExportService(module, sourceProvider.get());
    }

}
