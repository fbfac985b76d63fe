/*
 * Writes the AuthNavHost passed as tokenStore into a RequestNewTokenActivity's navigator field.
 */
package app.auth.di;

import app.auth.nav.AuthNavHost;

import com.ixtafen.auth.presentation.RequestNewTokenActivity;

public final class RequestNewTokenActivityMembersInjector {
  public static void injectTokenStore(RequestNewTokenActivity instance,
      AuthNavHost tokenStore) {
    instance.navigator = tokenStore;
  }
}
