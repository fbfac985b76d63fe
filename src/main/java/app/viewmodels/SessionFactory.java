/*
 * Supplies ObserveItemsWithUndoUseCase objects, each combining a ShoppingListItemApi with a
 * ShoppingListItemSelector. The constructor keeps both providers. get() resolves them in that
 * order and builds the use case through newInstance, returning a new one each call.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;
import shoppinglist.repository.ShoppingListItemSelector;

/**
 * The same two dependency types feed ToggleShoppingListItemUseCase in PaymentFactory; this factory
 * differs only in the type it builds.
 */
public final class SessionFactory implements Factory<ObserveItemsWithUndoUseCase> {
  private final Provider<ShoppingListItemApi> firstProvider;

  private final Provider<ShoppingListItemSelector> secondProvider;

  public SessionFactory(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionFactory create(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider) {
    return new SessionFactory(firstProvider, secondProvider);
  }

  public static ObserveItemsWithUndoUseCase newInstance(ShoppingListItemApi firstProvider,
      ShoppingListItemSelector secondProvider) {
    return new ObserveItemsWithUndoUseCase(firstProvider, secondProvider);
  }

  @Override
  public ObserveItemsWithUndoUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
