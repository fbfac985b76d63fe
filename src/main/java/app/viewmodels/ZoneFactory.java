package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new SearchShoppingListItemsUseCase on every get() call.
 */
public final class ZoneFactory implements c_2<SearchShoppingListItemsUseCase> {
  private final a_2<ShoppingListSource> provider;

  public ZoneFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static ZoneFactory create(a_2<ShoppingListSource> provider) {
    return new ZoneFactory(provider);
  }

  public static SearchShoppingListItemsUseCase newInstance(ShoppingListSource provider) {
    return new SearchShoppingListItemsUseCase(provider);
  }

  @Override
  public SearchShoppingListItemsUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
