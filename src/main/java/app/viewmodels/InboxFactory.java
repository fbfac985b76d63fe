/*
 * Creates DeleteAllShoppingListsUseCase objects wrapping a ShoppingListSource. The source provider
 * is stored at construction and resolved only inside get().
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class InboxFactory implements Factory<DeleteAllShoppingListsUseCase> {
  private final Provider<ShoppingListSource> provider;

  public InboxFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static InboxFactory create(Provider<ShoppingListSource> provider) {
    return new InboxFactory(provider);
  }

  public static DeleteAllShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new DeleteAllShoppingListsUseCase(provider);
  }

  @Override
  public DeleteAllShoppingListsUseCase get() {
    // Each call yields a separate use case; if the provider throws, none is created.
    return newInstance(provider.get());
  }
}
