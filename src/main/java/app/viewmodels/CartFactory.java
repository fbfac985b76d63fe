package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new EnableSyncUseCase on every get() call.
 */
public final class CartFactory implements c_2<EnableSyncUseCase> {
  private final a_2<ShoppingListSource> provider;

  public CartFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static CartFactory create(a_2<ShoppingListSource> provider) {
    return new CartFactory(provider);
  }

  public static EnableSyncUseCase newInstance(ShoppingListSource provider) {
    return new EnableSyncUseCase(provider);
  }

  @Override
  public EnableSyncUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
