package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new RefreshShoppingListItemsUseCase on every get() call.
 */
public final class KeyFactory implements c_2<RefreshShoppingListItemsUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public KeyFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static KeyFactory create(a_2<ShoppingListItemApi> provider) {
    return new KeyFactory(provider);
  }

  public static RefreshShoppingListItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new RefreshShoppingListItemsUseCase(provider);
  }

  @Override
  public RefreshShoppingListItemsUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
