/*
 * Exposes a GoogleAppReviewManager as an AppReviewSource through
 * GoogleServicesModule.provideReviewManager. get() takes the manager from the held provider and
 * routes it through the static provideReceiptRepository.
 */
package app.google;

import app.di.viewmodels.GoogleAppReviewManager;

import app.review.AppReviewSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptRepositoryFactory implements Factory<AppReviewSource> {
    private final GoogleServicesModule module;
    private final Provider<GoogleAppReviewManager> provider;

    public ReceiptRepositoryFactory(GoogleServicesModule module, Provider<GoogleAppReviewManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * If the module returns null, this throws NullPointerException, so the result is never null.
     */
    public static AppReviewSource provideReceiptRepository(GoogleServicesModule module, GoogleAppReviewManager manager) {
        return Preconditions.checkNotNullFromProvides(module.provideReviewManager(manager));
    }

    public static ReceiptRepositoryFactory create(GoogleServicesModule module, Provider<GoogleAppReviewManager> provider) {
        return new ReceiptRepositoryFactory(module, provider);
    }

    @Override
    public AppReviewSource get() {
        return provideReceiptRepository(module, provider.get());
    }

}
