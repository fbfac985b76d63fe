package app.context;

import android.content.Context;

import ie.c_2;

import le.a_2;

/**
 * Creates a new NotificationPreferences from the provided Context on every get(). Nothing is
 * cached here.
 */
public final class ContextBoundFactory implements c_2<NotificationPreferences> {
    private final a_2<Context> contextProvider;

    public ContextBoundFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationPreferences get() {
        return newInstance(contextProvider.get());
    }

    public static ContextBoundFactory create(a_2<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static NotificationPreferences newInstance(Context context) {
        return new NotificationPreferences(context);
    }
}
