/*
 * Injection factory for PushTokenRegistrar, built from an AuthService, a NetworkStatusChecker and
 * NotificationPreferences. get() resolves the three providers in that order on every call and
 * passes them to newInstance, which constructs a new registrar each time. newInstance can also be
 * called directly with resolved values.
 */
package app.network;

import app.auth2.AuthService;
import app.context.NotificationPreferences;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkScreenFactory implements Factory<PushTokenRegistrar> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<NetworkStatusChecker> networkStatusCheckerProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  public NetworkScreenFactory(Provider<AuthService> provider,
      Provider<NetworkStatusChecker> provider2, Provider<NotificationPreferences> provider3) {
    this.authServiceProvider = provider;
    this.networkStatusCheckerProvider = provider2;
    this.notificationPreferencesProvider = provider3;
  }

  public static NetworkScreenFactory create(Provider<AuthService> provider,
      Provider<NetworkStatusChecker> provider2, Provider<NotificationPreferences> provider3) {
    return new NetworkScreenFactory(provider, provider2, provider3);
  }

  public static PushTokenRegistrar newInstance(AuthService authService,
      NetworkStatusChecker networkStatusChecker, NotificationPreferences notificationPreferences) {
    // The argument order is auth service, network checker, preferences, the same as in create and
    // the constructor.
    return new PushTokenRegistrar(authService, networkStatusChecker, notificationPreferences);
  }

  @Override
  public PushTokenRegistrar get() {
    return newInstance(this.authServiceProvider.get(), this.networkStatusCheckerProvider.get(), this.notificationPreferencesProvider.get());
  }
}
