package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new ClearShoppingListItemsUseCase on every get() call.
 */
public final class JobFactory implements c_2<ClearShoppingListItemsUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public JobFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static JobFactory create(a_2<ShoppingListItemApi> provider) {
    return new JobFactory(provider);
  }

  public static ClearShoppingListItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new ClearShoppingListItemsUseCase(provider);
  }

  @Override
  public ClearShoppingListItemsUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
