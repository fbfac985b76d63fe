/*
 * Dagger factory that builds a NotificationPreferences from an Android Context. get() asks the
 * wrapped provider for a Context on each call and passes it to newInstance. It keeps no instance,
 * so every call constructs a fresh object.
 */
package app.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<NotificationPreferences> {
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationPreferences get() {
        // The Context comes from the provider at call time, not at construction, so a provider
        // that changes its Context is followed.
        return newInstance(contextProvider.get());
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static NotificationPreferences newInstance(Context context) {
        return new NotificationPreferences(context);
    }
}
