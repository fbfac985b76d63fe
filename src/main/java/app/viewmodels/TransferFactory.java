package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new GetShoppingListItemUseCase on every get() call.
 */
public final class TransferFactory implements c_2<GetShoppingListItemUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public TransferFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static TransferFactory create(a_2<ShoppingListItemApi> provider) {
    return new TransferFactory(provider);
  }

  public static GetShoppingListItemUseCase newInstance(ShoppingListItemApi provider) {
    return new GetShoppingListItemUseCase(provider);
  }

  @Override
  public GetShoppingListItemUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
