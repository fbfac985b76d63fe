package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new GetAllCategoriesUseCase on every get() call.
 */
public final class CheckoutFactory implements c_2<GetAllCategoriesUseCase> {
  private final a_2<ShoppingListSource> provider;

  public CheckoutFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static CheckoutFactory create(a_2<ShoppingListSource> provider) {
    return new CheckoutFactory(provider);
  }

  public static GetAllCategoriesUseCase newInstance(ShoppingListSource provider) {
    return new GetAllCategoriesUseCase(provider);
  }

  @Override
  public GetAllCategoriesUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
