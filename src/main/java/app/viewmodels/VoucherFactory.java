/*
 * Builds ShoppingListItemHolderUseCase objects around a ShoppingListItemApi. The provider is held
 * from construction and resolved only when get() runs.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class VoucherFactory implements Factory<ShoppingListItemHolderUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public VoucherFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static VoucherFactory create(Provider<ShoppingListItemApi> provider) {
    return new VoucherFactory(provider);
  }

  /**
   * Lets code that already holds an API build the use case directly.
   */
  public static ShoppingListItemHolderUseCase newInstance(ShoppingListItemApi provider) {
    return new ShoppingListItemHolderUseCase(provider);
  }

  @Override
  public ShoppingListItemHolderUseCase get() {
    // Returns a fresh instance per call.
    return newInstance(provider.get());
  }
}
