/*
 * Builds a GoogleNotificationTokenProvider from a DispatcherProvider, a GoogleServicesChecker and
 * AppReviewPreferences. get() obtains all three from their providers on each call and hands them
 * to the static newReceiptSummary, which only calls the constructor. No module method or null
 * check sits in between.
 */
package app.google;

import coroutines.DispatcherProvider;

import app.di.factories.AppReviewPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptSummaryFactory implements Factory<GoogleNotificationTokenProvider> {
    /**
     * Field names differ from what they carry: analyticsProvider supplies the DispatcherProvider
     * and clientProvider supplies the AppReviewPreferences.
     */
    private final Provider<DispatcherProvider> analyticsProvider;
    private final Provider<GoogleServicesChecker> repositoryProvider;
    private final Provider<AppReviewPreferences> clientProvider;

    public ReceiptSummaryFactory(Provider<DispatcherProvider> analyticsProvider,
                                  Provider<GoogleServicesChecker> repositoryProvider,
                                  Provider<AppReviewPreferences> clientProvider) {
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    public static ReceiptSummaryFactory create(Provider<DispatcherProvider> analyticsProvider,
                                                Provider<GoogleServicesChecker> repositoryProvider,
                                                Provider<AppReviewPreferences> clientProvider) {
        return new ReceiptSummaryFactory(analyticsProvider, repositoryProvider, clientProvider);
    }

    public static GoogleNotificationTokenProvider newReceiptSummary(DispatcherProvider analytics,
                                                                     GoogleServicesChecker repository, AppReviewPreferences client) {
        return new GoogleNotificationTokenProvider(analytics, repository, client);
    }

    @Override
    public GoogleNotificationTokenProvider get() {
        // Arguments are evaluated left to right: dispatchers first, then the checker, then the
        // preferences.
        return newReceiptSummary(analyticsProvider.get(), repositoryProvider.get(), clientProvider.get());
    }

}
