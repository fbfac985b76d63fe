/*
 * Dagger Factory producing an AppUpdatePreferences from the Context its provider supplies.
 */
package app.di.factories;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<AppUpdatePreferences> {
  private final Provider<Context> contextProvider;

  public StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(Provider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  /**
   * Callable without a Provider, and get() resolves the Context and delegates here, creating a new
   * instance each time.
   */
  public static AppUpdatePreferences provideStorage(Context context) {
    return new AppUpdatePreferences(context);
  }

  @Override
  public AppUpdatePreferences get() {
    return provideStorage(contextProvider.get());
  }
}
