/*
 * Supplies SearchShoppingListItemsUseCase objects that wrap a ShoppingListSource. get() resolves
 * the source provider and builds the use case through newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class ZoneFactory implements Factory<SearchShoppingListItemsUseCase> {
  private final Provider<ShoppingListSource> provider;

  public ZoneFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static ZoneFactory create(Provider<ShoppingListSource> provider) {
    return new ZoneFactory(provider);
  }

  public static SearchShoppingListItemsUseCase newInstance(ShoppingListSource provider) {
    return new SearchShoppingListItemsUseCase(provider);
  }

  @Override
  public SearchShoppingListItemsUseCase get() {
    // Each call builds a new instance; provider exceptions reach the caller.
    return newInstance(provider.get());
  }
}
