/*
 * Builds RefreshShoppingListItemsUseCase objects from a ShoppingListItemApi. The same use-case
 * type is an input to MessageFactory and PlayerFactory in this package.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class KeyFactory implements Factory<RefreshShoppingListItemsUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public KeyFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static KeyFactory create(Provider<ShoppingListItemApi> provider) {
    return new KeyFactory(provider);
  }

  public static RefreshShoppingListItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new RefreshShoppingListItemsUseCase(provider);
  }

  @Override
  public RefreshShoppingListItemsUseCase get() {
    // Each call resolves the API provider and returns a new use case.
    return newInstance(provider.get());
  }
}
