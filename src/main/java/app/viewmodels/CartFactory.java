/*
 * Builds EnableSyncUseCase objects from a ShoppingListSource. get() resolves the source provider
 * and constructs the use case through newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class CartFactory implements Factory<EnableSyncUseCase> {
  private final Provider<ShoppingListSource> provider;

  public CartFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static CartFactory create(Provider<ShoppingListSource> provider) {
    return new CartFactory(provider);
  }

  /**
   * Can be used without a provider when a ShoppingListSource is already at hand.
   */
  public static EnableSyncUseCase newInstance(ShoppingListSource provider) {
    return new EnableSyncUseCase(provider);
  }

  @Override
  public EnableSyncUseCase get() {
    // Returns a fresh use case on every call.
    return newInstance(provider.get());
  }
}
