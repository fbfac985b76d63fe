package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new GetTopItemsUseCase on every get() call.
 */
public final class OrderFactory implements c_2<GetTopItemsUseCase> {
  private final a_2<ShoppingListSource> provider;

  public OrderFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static OrderFactory create(a_2<ShoppingListSource> provider) {
    return new OrderFactory(provider);
  }

  public static GetTopItemsUseCase newInstance(ShoppingListSource provider) {
    return new GetTopItemsUseCase(provider);
  }

  @Override
  public GetTopItemsUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
