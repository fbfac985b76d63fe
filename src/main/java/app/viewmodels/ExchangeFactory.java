package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new GetShoppingListsUseCase on every get() call.
 */
public final class ExchangeFactory implements c_2<GetShoppingListsUseCase> {
  private final a_2<ShoppingListSource> provider;

  public ExchangeFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static ExchangeFactory create(a_2<ShoppingListSource> provider) {
    return new ExchangeFactory(provider);
  }

  public static GetShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new GetShoppingListsUseCase(provider);
  }

  @Override
  public GetShoppingListsUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
