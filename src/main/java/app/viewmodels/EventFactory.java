/*
 * Creates DisableSyncUseCase objects from a ShoppingListSource. get() resolves the source, and
 * newInstance runs the constructor.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class EventFactory implements Factory<DisableSyncUseCase> {
  private final Provider<ShoppingListSource> provider;

  /**
   * Only stores the provider; nothing is resolved until get() runs.
   */
  public EventFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static EventFactory create(Provider<ShoppingListSource> provider) {
    return new EventFactory(provider);
  }

  public static DisableSyncUseCase newInstance(ShoppingListSource provider) {
    return new DisableSyncUseCase(provider);
  }

  @Override
  public DisableSyncUseCase get() {
    // Returns a new use case on every call.
    return newInstance(provider.get());
  }
}
