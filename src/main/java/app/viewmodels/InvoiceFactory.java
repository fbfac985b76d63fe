/*
 * Supplies GetShoppingListCategoriesUseCase instances built from a ShoppingListSource. The source
 * is resolved from the stored provider when get() is called and passed to newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class InvoiceFactory implements Factory<GetShoppingListCategoriesUseCase> {
  private final Provider<ShoppingListSource> provider;

  public InvoiceFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  /**
   * Same effect as the constructor: the provider is captured, not resolved.
   */
  public static InvoiceFactory create(Provider<ShoppingListSource> provider) {
    return new InvoiceFactory(provider);
  }

  public static GetShoppingListCategoriesUseCase newInstance(ShoppingListSource provider) {
    return new GetShoppingListCategoriesUseCase(provider);
  }

  @Override
  public GetShoppingListCategoriesUseCase get() {
    // Builds a fresh use case per call.
    return newInstance(provider.get());
  }
}
