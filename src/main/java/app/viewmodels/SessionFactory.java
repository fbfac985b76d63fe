package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;
import shoppinglist.repository.ShoppingListItemSelector;

/**
 * Builds a new ObserveItemsWithUndoUseCase from the item API and the item selector on every get()
 * call.
 */
public final class SessionFactory implements c_2<ObserveItemsWithUndoUseCase> {
  private final a_2<ShoppingListItemApi> firstProvider;

  private final a_2<ShoppingListItemSelector> secondProvider;

  public SessionFactory(a_2<ShoppingListItemApi> firstProvider,
      a_2<ShoppingListItemSelector> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionFactory create(a_2<ShoppingListItemApi> firstProvider,
      a_2<ShoppingListItemSelector> secondProvider) {
    return new SessionFactory(firstProvider, secondProvider);
  }

  /**
   * The API comes first and the selector second, matching the use case constructor.
   */
  public static ObserveItemsWithUndoUseCase newInstance(ShoppingListItemApi firstProvider,
      ShoppingListItemSelector secondProvider) {
    return new ObserveItemsWithUndoUseCase(firstProvider, secondProvider);
  }

  @Override
  public ObserveItemsWithUndoUseCase get() {
    // Both providers are resolved on each call. If the first throws, the second is never read.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
