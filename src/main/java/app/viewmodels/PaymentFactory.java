package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;
import shoppinglist.repository.ShoppingListItemSelector;

/**
 * Builds a new ToggleShoppingListItemUseCase from the item API and the item selector on every
 * get() call.
 */
public final class PaymentFactory implements c_2<ToggleShoppingListItemUseCase> {
  private final a_2<ShoppingListItemApi> firstProvider;

  private final a_2<ShoppingListItemSelector> secondProvider;

  public PaymentFactory(a_2<ShoppingListItemApi> firstProvider,
      a_2<ShoppingListItemSelector> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PaymentFactory create(a_2<ShoppingListItemApi> firstProvider,
      a_2<ShoppingListItemSelector> secondProvider) {
    return new PaymentFactory(firstProvider, secondProvider);
  }

  /**
   * The API comes first and the selector second, matching the use case constructor.
   */
  public static ToggleShoppingListItemUseCase newInstance(ShoppingListItemApi firstProvider,
      ShoppingListItemSelector secondProvider) {
    return new ToggleShoppingListItemUseCase(firstProvider, secondProvider);
  }

  @Override
  public ToggleShoppingListItemUseCase get() {
    // Both providers are resolved on each call. If the first throws, the second is never read.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
