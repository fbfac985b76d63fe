package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new SaveShoppingListItemsUseCase on every get() call.
 */
public final class MatchFactory implements c_2<SaveShoppingListItemsUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public MatchFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static MatchFactory create(a_2<ShoppingListItemApi> provider) {
    return new MatchFactory(provider);
  }

  public static SaveShoppingListItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new SaveShoppingListItemsUseCase(provider);
  }

  @Override
  public SaveShoppingListItemsUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
