/*
 * Produces the UpdateChecker by giving GoogleServicesModule.provideAppUpdateResolver both a
 * GoogleAppUpdateResolver and a GoogleDemoAppUpdateResolver. get() requests both from their
 * providers on every call, even though only the module method decides how they are used. The
 * static provideReceiptSyncService throws NullPointerException if the module returns null.
 */
package app.google;

import app.di.factories.UpdateChecker;

import com.ixtafen.services.google.GoogleAppUpdateResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptSyncServiceFactory implements Factory<UpdateChecker> {
    private final GoogleServicesModule module;
    private final Provider<GoogleAppUpdateResolver> googleProvider;
    /**
     * handlerProvider supplies the GoogleDemoAppUpdateResolver and googleProvider the
     * GoogleAppUpdateResolver; their order in the call must match the module method's parameters.
     */
    private final Provider<GoogleDemoAppUpdateResolver> handlerProvider;

    public ReceiptSyncServiceFactory(GoogleServicesModule module, Provider<GoogleAppUpdateResolver> googleProvider, Provider<GoogleDemoAppUpdateResolver> handlerProvider) {
        this.module = module;
        this.googleProvider = googleProvider;
        this.handlerProvider = handlerProvider;
    }

    public static UpdateChecker provideReceiptSyncService(GoogleServicesModule module, GoogleAppUpdateResolver handler, GoogleDemoAppUpdateResolver resolver) {
        return Preconditions.checkNotNullFromProvides(module.provideAppUpdateResolver(handler, resolver));
    }

    public static ReceiptSyncServiceFactory create(GoogleServicesModule module, Provider<GoogleAppUpdateResolver> googleProvider, Provider<GoogleDemoAppUpdateResolver> handlerProvider) {
        return new ReceiptSyncServiceFactory(module, googleProvider, handlerProvider);
    }

    @Override
    public UpdateChecker get() {
        return provideReceiptSyncService(module, googleProvider.get(), handlerProvider.get());
    }

}
