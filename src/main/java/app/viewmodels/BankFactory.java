package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new HasShoppingListsUseCase on every get() call.
 */
public final class BankFactory implements c_2<HasShoppingListsUseCase> {
  private final a_2<ShoppingListSource> provider;

  public BankFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static BankFactory create(a_2<ShoppingListSource> provider) {
    return new BankFactory(provider);
  }

  public static HasShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new HasShoppingListsUseCase(provider);
  }

  @Override
  public HasShoppingListsUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
