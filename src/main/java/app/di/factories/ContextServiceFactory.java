package app.di.factories;

import android.content.Context;

import ie.c_2;
import le.a_2;

/**
 * Every get() constructs a new UpdatePreferences around the Context resolved at that moment.
 * Nothing is cached here.
 */
public final class ContextServiceFactory implements c_2<UpdatePreferences> {
  private final a_2<Context> contextProvider;

  public ContextServiceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static UpdatePreferences provideContextService(Context context) {
    return new UpdatePreferences(context);
  }

  @Override
  public UpdatePreferences get() {
    return provideContextService(contextProvider.get());
  }
}
