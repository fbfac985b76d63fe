/*
 * Creates IsSyncEnabledUseCase instances around a ShoppingListSource. The provider is resolved in
 * get(), and the use case is constructed through newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class GameFactory implements Factory<IsSyncEnabledUseCase> {
  private final Provider<ShoppingListSource> provider;

  public GameFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static GameFactory create(Provider<ShoppingListSource> provider) {
    return new GameFactory(provider);
  }

  public static IsSyncEnabledUseCase newInstance(ShoppingListSource provider) {
    return new IsSyncEnabledUseCase(provider);
  }

  @Override
  public IsSyncEnabledUseCase get() {
    // Nothing is cached, so each call builds a new use case; any exception from the provider
    // reaches the caller.
    return newInstance(provider.get());
  }
}
