package app.di.factories;

import android.content.Context;

import ie.c_2;
import le.a_2;

/**
 * Every get() constructs a new AppReviewPreferences around the Context resolved at that moment.
 * Nothing is cached here.
 */
public final class SessionFactory implements c_2<AppReviewPreferences> {
  private final a_2<Context> contextProvider;

  public SessionFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SessionFactory create(a_2<Context> contextProvider) {
    return new SessionFactory(contextProvider);
  }

  public static AppReviewPreferences provideSession(Context context) {
    return new AppReviewPreferences(context);
  }

  @Override
  public AppReviewPreferences get() {
    return provideSession(contextProvider.get());
  }
}
