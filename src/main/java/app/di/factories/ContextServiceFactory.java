/*
 * Dagger Factory producing an UpdatePreferences from an Android Context obtained through the
 * injected provider.
 */
package app.di.factories;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<UpdatePreferences> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  /**
   * Static form builds the value from a plain Context without a Provider, and get() delegates
   * here.
   */
  public static UpdatePreferences provideContextService(Context context) {
    return new UpdatePreferences(context);
  }

  @Override
  public UpdatePreferences get() {
    // Each call resolves the Context again and returns a new UpdatePreferences, because no
    // instance is kept.
    return provideContextService(contextProvider.get());
  }
}
