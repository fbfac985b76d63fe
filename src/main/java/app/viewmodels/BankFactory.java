/*
 * Produces HasShoppingListsUseCase instances backed by a ShoppingListSource. The constructor and
 * create() only store the source provider, which is first resolved when get() runs.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class BankFactory implements Factory<HasShoppingListsUseCase> {
  private final Provider<ShoppingListSource> provider;

  public BankFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static BankFactory create(Provider<ShoppingListSource> provider) {
    return new BankFactory(provider);
  }

  public static HasShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new HasShoppingListsUseCase(provider);
  }

  @Override
  public HasShoppingListsUseCase get() {
    // Each call builds a new use case around whatever source the provider returns.
    return newInstance(provider.get());
  }
}
