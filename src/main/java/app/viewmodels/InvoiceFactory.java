package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new GetShoppingListCategoriesUseCase on every get() call.
 */
public final class InvoiceFactory implements c_2<GetShoppingListCategoriesUseCase> {
  private final a_2<ShoppingListSource> provider;

  public InvoiceFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static InvoiceFactory create(a_2<ShoppingListSource> provider) {
    return new InvoiceFactory(provider);
  }

  public static GetShoppingListCategoriesUseCase newInstance(ShoppingListSource provider) {
    return new GetShoppingListCategoriesUseCase(provider);
  }

  @Override
  public GetShoppingListCategoriesUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
