/*
 * Builds ConvertProductsToItemsUseCase objects from a ShoppingListItemApi. The provider is held
 * from construction, then resolved in get() and handed to newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class HelpFactory implements Factory<ConvertProductsToItemsUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public HelpFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static HelpFactory create(Provider<ShoppingListItemApi> provider) {
    return new HelpFactory(provider);
  }

  public static ConvertProductsToItemsUseCase newInstance(ShoppingListItemApi provider) {
    return new ConvertProductsToItemsUseCase(provider);
  }

  @Override
  public ConvertProductsToItemsUseCase get() {
    // Returns a newly built use case on every call.
    return newInstance(provider.get());
  }
}
