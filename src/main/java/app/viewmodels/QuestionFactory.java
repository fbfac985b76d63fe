package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListSource;

/**
 * Builds a new GetShoppingListNameUseCase on every get() call.
 */
public final class QuestionFactory implements c_2<GetShoppingListNameUseCase> {
  private final a_2<ShoppingListSource> provider;

  public QuestionFactory(a_2<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static QuestionFactory create(a_2<ShoppingListSource> provider) {
    return new QuestionFactory(provider);
  }

  public static GetShoppingListNameUseCase newInstance(ShoppingListSource provider) {
    return new GetShoppingListNameUseCase(provider);
  }

  @Override
  public GetShoppingListNameUseCase get() {
    // The ShoppingListSource is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
