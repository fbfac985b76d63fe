/*
 * Supplies SetSimplifiedTilesViewUseCase instances, each wrapping the ShoppingListSource returned
 * by the provider that has been kept since construction, at the moment get() is called.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class ProfileFactory implements Factory<SetSimplifiedTilesViewUseCase> {
  private final Provider<ShoppingListSource> provider;

  public ProfileFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static ProfileFactory create(Provider<ShoppingListSource> provider) {
    return new ProfileFactory(provider);
  }

  public static SetSimplifiedTilesViewUseCase newInstance(ShoppingListSource provider) {
    return new SetSimplifiedTilesViewUseCase(provider);
  }

  @Override
  public SetSimplifiedTilesViewUseCase get() {
    // No instance is stored, so each call builds a separate use case.
    return newInstance(provider.get());
  }
}
