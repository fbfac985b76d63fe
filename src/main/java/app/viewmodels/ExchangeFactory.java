/*
 * Yields one GetShoppingListsUseCase per get() call, built through newInstance from the
 * ShoppingListSource that the held provider returns.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class ExchangeFactory implements Factory<GetShoppingListsUseCase> {
  private final Provider<ShoppingListSource> provider;

  public ExchangeFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  /**
   * Same effect as the public constructor: both keep the provider without resolving it.
   */
  public static ExchangeFactory create(Provider<ShoppingListSource> provider) {
    return new ExchangeFactory(provider);
  }

  public static GetShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new GetShoppingListsUseCase(provider);
  }

  @Override
  public GetShoppingListsUseCase get() {
    // Each call builds another use case.
    return newInstance(provider.get());
  }
}
