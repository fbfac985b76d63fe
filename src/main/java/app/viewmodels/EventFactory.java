package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new DisableSyncUseCase on every get() call.
 */
public final class EventFactory implements c_2<DisableSyncUseCase> {
  private final a_2<ShoppingListSource> provider;

  public EventFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static EventFactory create(a_2<ShoppingListSource> provider) {
    return new EventFactory(provider);
  }

  public static DisableSyncUseCase newInstance(ShoppingListSource provider) {
    return new DisableSyncUseCase(provider);
  }

  @Override
  public DisableSyncUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
