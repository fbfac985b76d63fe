package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new SetSimplifiedTilesViewUseCase on every get() call.
 */
public final class ProfileFactory implements c_2<SetSimplifiedTilesViewUseCase> {
  private final a_2<ShoppingListSource> provider;

  public ProfileFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static ProfileFactory create(a_2<ShoppingListSource> provider) {
    return new ProfileFactory(provider);
  }

  public static SetSimplifiedTilesViewUseCase newInstance(ShoppingListSource provider) {
    return new SetSimplifiedTilesViewUseCase(provider);
  }

  @Override
  public SetSimplifiedTilesViewUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
