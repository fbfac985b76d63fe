package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new DeleteOfferFromShoppingListItemUseCase on every get() call. It depends on another
 * use case, RefreshShoppingListItemsUseCase, besides the item API.
 */
public final class PlayerFactory implements c_2<DeleteOfferFromShoppingListItemUseCase> {
  private final a_2<ShoppingListItemApi> firstProvider;

  private final a_2<RefreshShoppingListItemsUseCase> secondProvider;

  public PlayerFactory(a_2<ShoppingListItemApi> firstProvider,
      a_2<RefreshShoppingListItemsUseCase> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PlayerFactory create(a_2<ShoppingListItemApi> firstProvider,
      a_2<RefreshShoppingListItemsUseCase> secondProvider) {
    return new PlayerFactory(firstProvider, secondProvider);
  }

  /**
   * The API comes first and the refresh use case second, matching the constructor.
   */
  public static DeleteOfferFromShoppingListItemUseCase newInstance(ShoppingListItemApi firstProvider,
      RefreshShoppingListItemsUseCase secondProvider) {
    return new DeleteOfferFromShoppingListItemUseCase(firstProvider, secondProvider);
  }

  @Override
  public DeleteOfferFromShoppingListItemUseCase get() {
    // Both providers are resolved per call. If the first throws, the second is never read.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
