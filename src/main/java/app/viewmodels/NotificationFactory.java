package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new CreateShoppingListUseCase on every get() call.
 */
public final class NotificationFactory implements c_2<CreateShoppingListUseCase> {
  private final a_2<ShoppingListSource> provider;

  public NotificationFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static NotificationFactory create(a_2<ShoppingListSource> provider) {
    return new NotificationFactory(provider);
  }

  public static CreateShoppingListUseCase newInstance(ShoppingListSource provider) {
    return new CreateShoppingListUseCase(provider);
  }

  @Override
  public CreateShoppingListUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
