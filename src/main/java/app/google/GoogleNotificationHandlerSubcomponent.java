/*
 * Lets Dagger Android inject a GoogleNotificationHandler, with Builder acting as the factory that
 * creates each injector.
 */
package app.google;

import com.ixtafen.services.google.GoogleNotificationHandler;

import dagger.android.AndroidInjector;

/**
 * Subcomponent for the Notification Handler Service.
 */
public interface GoogleNotificationHandlerSubcomponent extends AndroidInjector<GoogleNotificationHandler> {

    interface Builder extends AndroidInjector.Factory<GoogleNotificationHandler> {}

}
