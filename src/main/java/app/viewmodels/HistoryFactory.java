package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new ImportShoppingListUseCase on every get() call.
 */
public final class HistoryFactory implements c_2<ImportShoppingListUseCase> {
  private final a_2<ShoppingListSource> provider;

  public HistoryFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static HistoryFactory create(a_2<ShoppingListSource> provider) {
    return new HistoryFactory(provider);
  }

  public static ImportShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new ImportShoppingListUseCase(provider);
  }

  @Override
  public ImportShoppingListUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
