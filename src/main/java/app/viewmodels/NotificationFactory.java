/*
 * Produces CreateShoppingListUseCase objects from a ShoppingListSource. The source is obtained
 * from the held provider each time get() runs.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class NotificationFactory implements Factory<CreateShoppingListUseCase> {
  private final Provider<ShoppingListSource> provider;

  public NotificationFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static NotificationFactory create(Provider<ShoppingListSource> provider) {
    return new NotificationFactory(provider);
  }

  public static CreateShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new CreateShoppingListUseCase(provider);
  }

  @Override
  public CreateShoppingListUseCase get() {
    // newInstance does the construction, so direct callers and get() build the use case the same
    // way.
    return newInstance(provider.get());
  }
}
