/*
 * Resolves three providers in a fixed order (item API, item selector, then refresh use case) and
 * passes the results by position to the use-case constructor through newInstance. The refresh
 * dependency is itself a use case, of the type KeyFactory in this package produces, so resolving
 * it may build further objects before the delete use case exists.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;
import shoppinglist.repository.ShoppingListItemSelector;

/**
 * Builds a new DeleteShoppingListItemUseCase from the item API, the item selector and the refresh use case on every
 * get() call.
 */
public final class MessageFactory implements Factory<DeleteShoppingListItemUseCase> {
  /**
   * firstProvider, secondProvider and thirdProvider are named by position only; their types decide
   * which constructor parameter each feeds.
   */
  private final Provider<ShoppingListItemApi> firstProvider;

  private final Provider<ShoppingListItemSelector> secondProvider;

  private final Provider<RefreshShoppingListItemsUseCase> thirdProvider;

  public MessageFactory(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider,
      Provider<RefreshShoppingListItemsUseCase> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static MessageFactory create(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider,
      Provider<RefreshShoppingListItemsUseCase> thirdProvider) {
    return new MessageFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The parameters keep the provider names, but they receive resolved objects, not providers.
   */
  public static DeleteShoppingListItemUseCase newInstance(ShoppingListItemApi firstProvider,
      ShoppingListItemSelector secondProvider, RefreshShoppingListItemsUseCase thirdProvider) {
    return new DeleteShoppingListItemUseCase(firstProvider, secondProvider, thirdProvider);
  }

  @Override
  public DeleteShoppingListItemUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
