/*
 * Supplies GetAllShoppingListsUseCase objects that wrap a ShoppingListSource. The source is
 * obtained from the stored provider each time get() runs.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class GroupFactory implements Factory<GetAllShoppingListsUseCase> {
  private final Provider<ShoppingListSource> provider;

  public GroupFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static GroupFactory create(Provider<ShoppingListSource> provider) {
    return new GroupFactory(provider);
  }

  /**
   * Accepts an already resolved source, for callers that do not go through the provider.
   */
  public static GetAllShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new GetAllShoppingListsUseCase(provider);
  }

  @Override
  public GetAllShoppingListsUseCase get() {
    return newInstance(provider.get());
  }
}
