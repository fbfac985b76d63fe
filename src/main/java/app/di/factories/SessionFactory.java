/*
 * Dagger Factory producing an AppReviewPreferences from the Context its provider supplies.
 */
package app.di.factories;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<AppReviewPreferences> {
  private final Provider<Context> contextProvider;

  public SessionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SessionFactory create(Provider<Context> contextProvider) {
    return new SessionFactory(contextProvider);
  }

  /**
   * Callable without a Provider, and get() resolves the Context and delegates here, creating a new
   * instance each time.
   */
  public static AppReviewPreferences provideSession(Context context) {
    return new AppReviewPreferences(context);
  }

  @Override
  public AppReviewPreferences get() {
    return provideSession(contextProvider.get());
  }
}
