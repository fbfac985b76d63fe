package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new IsSyncEnabledUseCase on every get() call.
 */
public final class GameFactory implements c_2<IsSyncEnabledUseCase> {
  private final a_2<ShoppingListSource> provider;

  public GameFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static GameFactory create(a_2<ShoppingListSource> provider) {
    return new GameFactory(provider);
  }

  public static IsSyncEnabledUseCase newInstance(ShoppingListSource provider) {
    return new IsSyncEnabledUseCase(provider);
  }

  @Override
  public IsSyncEnabledUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
