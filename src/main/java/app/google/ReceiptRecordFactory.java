/*
 * Creates a GoogleLocationProvider from a Context and a GoogleServicesChecker, both requested from
 * their providers on every get(). The static newReceiptRecord performs the construction, so code
 * that already holds both values can build one without Providers.
 */
package app.google;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptRecordFactory implements Factory<GoogleLocationProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<GoogleServicesChecker> repositoryProvider;

    public ReceiptRecordFactory(Provider<Context> contextProvider,
                                 Provider<GoogleServicesChecker> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ReceiptRecordFactory create(Provider<Context> contextProvider,
                                               Provider<GoogleServicesChecker> repositoryProvider) {
        return new ReceiptRecordFactory(contextProvider, repositoryProvider);
    }

    public static GoogleLocationProvider newReceiptRecord(Context context, GoogleServicesChecker checker) {
        return new GoogleLocationProvider(context, checker);
    }

    @Override
    public GoogleLocationProvider get() {
        // The Context is fetched before the checker, because Java evaluates arguments left to
        // right.
        return newReceiptRecord(contextProvider.get(), repositoryProvider.get());
    }

}
