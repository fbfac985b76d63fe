package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new ObserveActiveShoppingListUseCase on every get() call.
 */
public final class MemberFactory implements c_2<ObserveActiveShoppingListUseCase> {
  private final a_2<ShoppingListSource> provider;

  public MemberFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static MemberFactory create(a_2<ShoppingListSource> provider) {
    return new MemberFactory(provider);
  }

  public static ObserveActiveShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new ObserveActiveShoppingListUseCase(provider);
  }

  @Override
  public ObserveActiveShoppingListUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
