package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new DeleteAllShoppingListsUseCase on every get() call.
 */
public final class InboxFactory implements c_2<DeleteAllShoppingListsUseCase> {
  private final a_2<ShoppingListSource> provider;

  public InboxFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static InboxFactory create(a_2<ShoppingListSource> provider) {
    return new InboxFactory(provider);
  }

  public static DeleteAllShoppingListsUseCase newInstance(ShoppingListSource provider) {
    return new DeleteAllShoppingListsUseCase(provider);
  }

  @Override
  public DeleteAllShoppingListsUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
