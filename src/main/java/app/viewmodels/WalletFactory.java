package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new HasPendingSyncUseCase on every get() call.
 */
public final class WalletFactory implements c_2<HasPendingSyncUseCase> {
  private final a_2<ShoppingListSource> provider;

  public WalletFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static WalletFactory create(a_2<ShoppingListSource> provider) {
    return new WalletFactory(provider);
  }

  public static HasPendingSyncUseCase newInstance(ShoppingListSource provider) {
    return new HasPendingSyncUseCase(provider);
  }

  @Override
  public HasPendingSyncUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
