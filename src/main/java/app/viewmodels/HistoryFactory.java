/*
 * Produces ImportShoppingListUseCase instances, each built through newInstance from the
 * ShoppingListSource that the held provider returns during get().
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class HistoryFactory implements Factory<ImportShoppingListUseCase> {
  private final Provider<ShoppingListSource> provider;

  /**
   * The provider is kept as passed and not resolved here, so no source is requested at
   * construction.
   */
  public HistoryFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static HistoryFactory create(Provider<ShoppingListSource> provider) {
    return new HistoryFactory(provider);
  }

  public static ImportShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new ImportShoppingListUseCase(provider);
  }

  @Override
  public ImportShoppingListUseCase get() {
    return newInstance(provider.get());
  }
}
