/*
 * Constructs a GoogleServicesChecker from a Context and an ActivityTracker, asking both providers
 * on each get(). newReceiptsRepository holds the only constructor call, so code holding both
 * values can skip the providers. This factory keeps no instance, so every get() returns a new
 * checker.
 */
package app.google;

import android.content.Context;

import app.dialogs.ActivityTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptsRepositoryFactory implements Factory<GoogleServicesChecker> {
    private final Provider<Context> contextProvider;
    private final Provider<ActivityTracker> sourceProvider;

    public ReceiptsRepositoryFactory(Provider<Context> contextProvider, Provider<ActivityTracker> sourceProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
    }

    public static ReceiptsRepositoryFactory create(Provider<Context> contextProvider,
                                                    Provider<ActivityTracker> sourceProvider) {
        return new ReceiptsRepositoryFactory(contextProvider, sourceProvider);
    }

    public static GoogleServicesChecker newReceiptsRepository(Context context, ActivityTracker source) {
        return new GoogleServicesChecker(context, source);
    }

    @Override
    public GoogleServicesChecker get() {
        return newReceiptsRepository(contextProvider.get(), sourceProvider.get());
    }

}
