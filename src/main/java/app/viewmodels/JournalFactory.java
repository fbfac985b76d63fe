/*
 * Creates a ClearUndoUseCase that depends only on a ShoppingListItemSelector. get() resolves the
 * selector provider and passes the result to newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemSelector;

public final class JournalFactory implements Factory<ClearUndoUseCase> {
  private final Provider<ShoppingListItemSelector> provider;

  public JournalFactory(Provider<ShoppingListItemSelector> provider) {
    this.provider = provider;
  }

  public static JournalFactory create(Provider<ShoppingListItemSelector> provider) {
    return new JournalFactory(provider);
  }

  public static ClearUndoUseCase newInstance(ShoppingListItemSelector provider) {
    return new ClearUndoUseCase(provider);
  }

  @Override
  public ClearUndoUseCase get() {
    // No caching happens here, so each call builds a separate ClearUndoUseCase.
    return newInstance(provider.get());
  }
}
