/*
 * Builds GetTopItemsUseCase objects around a ShoppingListSource, resolved from the stored provider
 * during get().
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class OrderFactory implements Factory<GetTopItemsUseCase> {
  private final Provider<ShoppingListSource> provider;

  public OrderFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static OrderFactory create(Provider<ShoppingListSource> provider) {
    return new OrderFactory(provider);
  }

  /**
   * Takes an already resolved source, so the use case can be built without a provider.
   */
  public static GetTopItemsUseCase newInstance(ShoppingListSource provider) {
    return new GetTopItemsUseCase(provider);
  }

  @Override
  public GetTopItemsUseCase get() {
    // Every call yields a fresh use case.
    return newInstance(provider.get());
  }
}
