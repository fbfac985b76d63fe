package app.di.factories;

import android.content.Context;

import ie.c_2;
import le.a_2;

/**
 * Every get() constructs a new AppUpdatePreferences around the Context resolved at that moment.
 * Nothing is cached here.
 */
public final class StorageFactory implements c_2<AppUpdatePreferences> {
  private final a_2<Context> contextProvider;

  public StorageFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(a_2<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  public static AppUpdatePreferences provideStorage(Context context) {
    return new AppUpdatePreferences(context);
  }

  @Override
  public AppUpdatePreferences get() {
    return provideStorage(contextProvider.get());
  }
}
