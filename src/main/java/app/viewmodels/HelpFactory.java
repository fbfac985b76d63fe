package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new ConvertProductsToItemsUseCase on every get() call.
 */
public final class HelpFactory implements c_2<ConvertProductsToItemsUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public HelpFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static HelpFactory create(a_2<ShoppingListItemApi> provider) {
    return new HelpFactory(provider);
  }

  public static ConvertProductsToItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new ConvertProductsToItemsUseCase(provider);
  }

  @Override
  public ConvertProductsToItemsUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
