/*
 * Builds DeleteOfferFromShoppingListItemUseCase objects from a ShoppingListItemApi and a
 * RefreshShoppingListItemsUseCase, the type KeyFactory produces. Both providers are stored
 * unchanged and resolved in get(), API first. get() passes them to newInstance and returns a newly
 * built use case.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class PlayerFactory implements Factory<DeleteOfferFromShoppingListItemUseCase> {
  private final Provider<ShoppingListItemApi> firstProvider;

  private final Provider<RefreshShoppingListItemsUseCase> secondProvider;

  public PlayerFactory(Provider<ShoppingListItemApi> firstProvider,
      Provider<RefreshShoppingListItemsUseCase> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PlayerFactory create(Provider<ShoppingListItemApi> firstProvider,
      Provider<RefreshShoppingListItemsUseCase> secondProvider) {
    return new PlayerFactory(firstProvider, secondProvider);
  }

  public static DeleteOfferFromShoppingListItemUseCase newInstance(ShoppingListItemApi firstProvider,
      RefreshShoppingListItemsUseCase secondProvider) {
    return new DeleteOfferFromShoppingListItemUseCase(firstProvider, secondProvider);
  }

  @Override
  public DeleteOfferFromShoppingListItemUseCase get() {
    // If either provider throws, the exception reaches the caller and no use case is created.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
