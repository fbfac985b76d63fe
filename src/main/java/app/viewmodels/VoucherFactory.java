package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new ShoppingListItemHolderUseCase on every get() call.
 */
public final class VoucherFactory implements c_2<ShoppingListItemHolderUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public VoucherFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static VoucherFactory create(a_2<ShoppingListItemApi> provider) {
    return new VoucherFactory(provider);
  }

  public static ShoppingListItemHolderUseCase newInstance(ShoppingListItemApi provider) {
    return new ShoppingListItemHolderUseCase(provider);
  }

  @Override
  public ShoppingListItemHolderUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
