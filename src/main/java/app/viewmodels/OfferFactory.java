package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new RemoveShoppingListUseCase on every get() call.
 */
public final class OfferFactory implements c_2<RemoveShoppingListUseCase> {
  private final a_2<ShoppingListSource> provider;

  public OfferFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static OfferFactory create(a_2<ShoppingListSource> provider) {
    return new OfferFactory(provider);
  }

  public static RemoveShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new RemoveShoppingListUseCase(provider);
  }

  @Override
  public RemoveShoppingListUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
