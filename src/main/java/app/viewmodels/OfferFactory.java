/*
 * Creates RemoveShoppingListUseCase instances backed by a ShoppingListSource. create() stores the
 * provider, and get() resolves it and constructs the use case through newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class OfferFactory implements Factory<RemoveShoppingListUseCase> {
  private final Provider<ShoppingListSource> provider;

  public OfferFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static OfferFactory create(Provider<ShoppingListSource> provider) {
    return new OfferFactory(provider);
  }

  public static RemoveShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new RemoveShoppingListUseCase(provider);
  }

  @Override
  public RemoveShoppingListUseCase get() {
    // Returns a new use case each time; nothing is cached.
    return newInstance(provider.get());
  }
}
