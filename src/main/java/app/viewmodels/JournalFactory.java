package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemSelector;

/**
 * Builds a new ClearUndoUseCase on every get() call.
 */
public final class JournalFactory implements c_2<ClearUndoUseCase> {
  private final a_2<ShoppingListItemSelector> provider;

  public JournalFactory(a_2<ShoppingListItemSelector> provider) {
    this.provider = provider;
  }

  public static JournalFactory create(a_2<ShoppingListItemSelector> provider) {
    return new JournalFactory(provider);
  }

  public static ClearUndoUseCase newInstance(ShoppingListItemSelector provider) {
    return new ClearUndoUseCase(provider);
  }

  @Override
  public ClearUndoUseCase get() {
    // The ShoppingListItemSelector is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
