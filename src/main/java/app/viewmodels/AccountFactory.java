/*
 * Supplies EditShoppingListItemUseCase objects built around a ShoppingListItemApi. create() wraps
 * the API provider, and get() resolves it and hands the result to newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class AccountFactory implements Factory<EditShoppingListItemUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public AccountFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static AccountFactory create(Provider<ShoppingListItemApi> provider) {
    return new AccountFactory(provider);
  }

  public static EditShoppingListItemUseCase newInstance(ShoppingListItemApi provider) {
    return new EditShoppingListItemUseCase(provider);
  }

  @Override
  public EditShoppingListItemUseCase get() {
    // A new use case is built on every call; whether the API instance is shared depends on its
    // provider.
    return newInstance(provider.get());
  }
}
