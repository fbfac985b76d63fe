/*
 * Builds a new GoogleMapsInitializer from a Context on every get(), asking contextProvider each
 * time. newPreferences is the static constructor call for callers that already hold a Context.
 */
package app.google;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<GoogleMapsInitializer> {
    private final Provider<Context> contextProvider;

    public PreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferencesFactory create(Provider<Context> contextProvider) {
        return new PreferencesFactory(contextProvider);
    }

    public static GoogleMapsInitializer newPreferences(Context context) {
        return new GoogleMapsInitializer(context);
    }

    @Override
    public GoogleMapsInitializer get() {
        return newPreferences(contextProvider.get());
    }

}
