/*
 * Turns a CurrencyFormatter into an ExternalMapUrlBuilder using
 * GoogleServicesModule.provideMapsUriBuilder. get() pulls the CurrencyFormatter from
 * sourceProvider, then the static provideReceiptStore calls the module and rejects a null result.
 */
package app.google;

import app.di.factories.ExternalMapUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptStoreFactory implements Factory<ExternalMapUrlBuilder> {
    private final GoogleServicesModule module;
    private final Provider<CurrencyFormatter> sourceProvider;

    public ReceiptStoreFactory(GoogleServicesModule module, Provider<CurrencyFormatter> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ReceiptStoreFactory create(GoogleServicesModule module, Provider<CurrencyFormatter> sourceProvider) {
        return new ReceiptStoreFactory(module, sourceProvider);
    }

    public static ExternalMapUrlBuilder provideReceiptStore(GoogleServicesModule module, CurrencyFormatter source) {
        return Preconditions.checkNotNullFromProvides(module.provideMapsUriBuilder(source));
    }

    @Override
    public ExternalMapUrlBuilder get() {
        // Each call asks sourceProvider again, so whether the formatter is shared depends on that
        // provider.
        return provideReceiptStore(module, sourceProvider.get());
    }

}
