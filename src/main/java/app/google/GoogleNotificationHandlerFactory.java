/*
 * Assembles a GoogleAppUpdateResolver from five dependencies, each obtained from its own Provider
 * when get() runs. The static newGoogleNotificationHandler holds the only constructor call, and
 * get() feeds it the five provider results in constructor order. Nothing is cached here, so every
 * get() builds a new resolver and asks every provider again.
 */
package app.google;

import android.content.Context;

import coroutines.DispatcherProvider;

import app.di.factories.AppUpdatePreferences;

import app.dialogs.ActivityTracker;

import com.ixtafen.services.google.GoogleAppUpdateResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleNotificationHandlerFactory implements Factory<GoogleAppUpdateResolver> {
    /**
     * Field names do not follow the types they carry: analyticsProvider yields the
     * ActivityTracker, authProvider the DispatcherProvider, repositoryProvider the
     * GoogleServicesChecker and settingsProvider the AppUpdatePreferences.
     */
    private final Provider<ActivityTracker> analyticsProvider;
    private final Provider<DispatcherProvider> authProvider;
    private final Provider<Context> contextProvider;
    private final Provider<GoogleServicesChecker> repositoryProvider;
    private final Provider<AppUpdatePreferences> settingsProvider;

    public GoogleNotificationHandlerFactory(Provider<ActivityTracker> analyticsProvider,
                                            Provider<DispatcherProvider> authProvider,
                                            Provider<Context> contextProvider,
                                            Provider<GoogleServicesChecker> repositoryProvider,
                                            Provider<AppUpdatePreferences> settingsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.authProvider = authProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static GoogleNotificationHandlerFactory create(
            Provider<ActivityTracker> analyticsProvider,
            Provider<DispatcherProvider> authProvider,
            Provider<Context> contextProvider,
            Provider<GoogleServicesChecker> repositoryProvider,
            Provider<AppUpdatePreferences> settingsProvider) {
        return new GoogleNotificationHandlerFactory(analyticsProvider, authProvider, contextProvider,
                repositoryProvider, settingsProvider);
    }

    public static GoogleAppUpdateResolver newGoogleNotificationHandler(ActivityTracker activityTracker,
            DispatcherProvider dispatchers, Context context, GoogleServicesChecker checker,
            AppUpdatePreferences preferences) {
        return new GoogleAppUpdateResolver(activityTracker, dispatchers, context, checker, preferences);
    }

    @Override
    public GoogleAppUpdateResolver get() {
        // Java evaluates these arguments left to right, so the providers are queried in
        // constructor order and any side effects of creating a dependency happen in that order
        // too.
        return newGoogleNotificationHandler(analyticsProvider.get(), authProvider.get(),
                contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
    }

}
