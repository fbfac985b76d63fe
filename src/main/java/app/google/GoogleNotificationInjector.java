/*
 * Writes dependencies directly into a GoogleNotificationHandler's fields, one static method per
 * field. Nothing is checked, so a null argument is stored as it is.
 */
package app.google;

import app.di2.NotificationMessageHandler;

import app.network.PushTokenRegistrar;

import com.ixtafen.services.google.GoogleNotificationHandler;

public final class GoogleNotificationInjector {
    public static void injectDependencyOne(GoogleNotificationHandler instance,
            NotificationMessageHandler dependency) {
        instance.notificationMessageHandler = dependency;
    }

    public static void injectDependencyTwo(GoogleNotificationHandler instance, PushTokenRegistrar dependency) {
        instance.pushTokenRegistrar = dependency;
    }

}
