/*
 * Produces GetShoppingListItemUseCase instances wrapping a ShoppingListItemApi, which get()
 * resolves from the stored provider before calling newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class TransferFactory implements Factory<GetShoppingListItemUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public TransferFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static TransferFactory create(Provider<ShoppingListItemApi> provider) {
    return new TransferFactory(provider);
  }

  public static GetShoppingListItemUseCase newInstance(ShoppingListItemApi provider) {
    return new GetShoppingListItemUseCase(provider);
  }

  @Override
  public GetShoppingListItemUseCase get() {
    // Each call builds a new use case rather than returning a shared one.
    return newInstance(provider.get());
  }
}
