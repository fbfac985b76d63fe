/*
 * Builds ToggleShoppingListItemUseCase objects from a ShoppingListItemApi and a
 * ShoppingListItemSelector. create() and the constructor store both providers. get() resolves the
 * API first and the selector second, then passes them to newInstance, which calls the use-case
 * constructor. Each get() produces a new use case.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;
import shoppinglist.repository.ShoppingListItemSelector;

public final class PaymentFactory implements Factory<ToggleShoppingListItemUseCase> {
  private final Provider<ShoppingListItemApi> firstProvider;

  private final Provider<ShoppingListItemSelector> secondProvider;

  public PaymentFactory(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PaymentFactory create(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider) {
    return new PaymentFactory(firstProvider, secondProvider);
  }

  /**
   * The parameter names repeat the provider field names, but the parameters take resolved objects.
   */
  public static ToggleShoppingListItemUseCase newInstance(ShoppingListItemApi firstProvider,
      ShoppingListItemSelector secondProvider) {
    return new ToggleShoppingListItemUseCase(firstProvider, secondProvider);
  }

  @Override
  public ToggleShoppingListItemUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
