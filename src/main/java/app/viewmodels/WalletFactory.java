/*
 * Creates HasPendingSyncUseCase instances from a ShoppingListSource, obtained from the stored
 * provider on each get() call and passed to newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class WalletFactory implements Factory<HasPendingSyncUseCase> {
  private final Provider<ShoppingListSource> provider;

  public WalletFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static WalletFactory create(Provider<ShoppingListSource> provider) {
    return new WalletFactory(provider);
  }

  public static HasPendingSyncUseCase newInstance(ShoppingListSource provider) {
    return new HasPendingSyncUseCase(provider);
  }

  @Override
  public HasPendingSyncUseCase get() {
    // No caching: every call builds a new use case.
    return newInstance(provider.get());
  }
}
