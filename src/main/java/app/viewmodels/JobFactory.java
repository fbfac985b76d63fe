/*
 * Builds ClearShoppingListItemsUseCase objects around a ShoppingListItemApi. get() obtains the API
 * from the stored provider before calling newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class JobFactory implements Factory<ClearShoppingListItemsUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public JobFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static JobFactory create(Provider<ShoppingListItemApi> provider) {
    return new JobFactory(provider);
  }

  /**
   * Lets callers pass an API they already hold.
   */
  public static ClearShoppingListItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new ClearShoppingListItemsUseCase(provider);
  }

  @Override
  public ClearShoppingListItemsUseCase get() {
    // Nothing is cached here, so every call builds another use case.
    return newInstance(provider.get());
  }
}
