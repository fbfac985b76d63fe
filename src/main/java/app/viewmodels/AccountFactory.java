package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new EditShoppingListItemUseCase on every get() call.
 */
public final class AccountFactory implements c_2<EditShoppingListItemUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public AccountFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static AccountFactory create(a_2<ShoppingListItemApi> provider) {
    return new AccountFactory(provider);
  }

  public static EditShoppingListItemUseCase newInstance(ShoppingListItemApi provider) {
    return new EditShoppingListItemUseCase(provider);
  }

  @Override
  public EditShoppingListItemUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
