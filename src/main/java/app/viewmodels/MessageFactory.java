package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;
import shoppinglist.repository.ShoppingListItemSelector;

/**
 * Builds a new DeleteShoppingListItemUseCase from the item API and the item selector on every
 * get() call.
 */
public final class MessageFactory implements Factory<DeleteShoppingListItemUseCase> {
  private final Provider<ShoppingListItemApi> firstProvider;

  private final Provider<ShoppingListItemSelector> secondProvider;

  public MessageFactory(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static MessageFactory create(Provider<ShoppingListItemApi> firstProvider,
      Provider<ShoppingListItemSelector> secondProvider) {
    return new MessageFactory(firstProvider, secondProvider);
  }

  /**
   * The API comes first and the selector second, matching the use case constructor.
   */
  public static DeleteShoppingListItemUseCase newInstance(ShoppingListItemApi firstProvider,
      ShoppingListItemSelector secondProvider) {
    return new DeleteShoppingListItemUseCase(firstProvider, secondProvider);
  }

  @Override
  public DeleteShoppingListItemUseCase get() {
    // Both providers are resolved on each call. If the first throws, the second is never read.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
