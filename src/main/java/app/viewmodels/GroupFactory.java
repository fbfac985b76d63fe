package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new GetAllShoppingListsUseCase on every get() call.
 */
public final class GroupFactory implements c_2<GetAllShoppingListsUseCase> {
  private final a_2<ShoppingListSource> provider;

  public GroupFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static GroupFactory create(a_2<ShoppingListSource> provider) {
    return new GroupFactory(provider);
  }

  public static GetAllShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new GetAllShoppingListsUseCase(provider);
  }

  @Override
  public GetAllShoppingListsUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
