/*
 * Supplies GetAllCategoriesUseCase instances, each wrapping the ShoppingListSource that the stored
 * provider returns at the moment get() is called.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class CheckoutFactory implements Factory<GetAllCategoriesUseCase> {
  private final Provider<ShoppingListSource> provider;

  public CheckoutFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static CheckoutFactory create(Provider<ShoppingListSource> provider) {
    return new CheckoutFactory(provider);
  }

  public static GetAllCategoriesUseCase newInstance(ShoppingListSource provider) {
    return new GetAllCategoriesUseCase(provider);
  }

  @Override
  public GetAllCategoriesUseCase get() {
    // No instance is kept, so repeated calls yield separate use cases.
    return newInstance(provider.get());
  }
}
