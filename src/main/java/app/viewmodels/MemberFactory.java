/*
 * Supplies ObserveActiveShoppingListUseCase objects, each built through newInstance around the
 * ShoppingListSource that the stored provider returns in get().
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class MemberFactory implements Factory<ObserveActiveShoppingListUseCase> {
  private final Provider<ShoppingListSource> provider;

  /**
   * Only captures the provider; it is not resolved until get() runs.
   */
  public MemberFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static MemberFactory create(Provider<ShoppingListSource> provider) {
    return new MemberFactory(provider);
  }

  public static ObserveActiveShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new ObserveActiveShoppingListUseCase(provider);
  }

  @Override
  public ObserveActiveShoppingListUseCase get() {
    // No instance is reused between calls.
    return newInstance(provider.get());
  }
}
