/*
 * Creates SaveShoppingListItemsUseCase instances that wrap a ShoppingListItemApi. The API provider
 * is held from construction and resolved whenever get() runs.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class MatchFactory implements Factory<SaveShoppingListItemsUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public MatchFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static MatchFactory create(Provider<ShoppingListItemApi> provider) {
    return new MatchFactory(provider);
  }

  public static SaveShoppingListItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new SaveShoppingListItemsUseCase(provider);
  }

  @Override
  public SaveShoppingListItemsUseCase get() {
    // A separate use case is returned per call; provider failures reach the caller unchanged.
    return newInstance(provider.get());
  }
}
