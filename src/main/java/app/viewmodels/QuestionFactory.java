/*
 * Creates GetShoppingListNameUseCase objects from a ShoppingListSource. The constructor captures
 * the source provider, and get() resolves it and passes the result to newInstance.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListSource;

public final class QuestionFactory implements Factory<GetShoppingListNameUseCase> {
  private final Provider<ShoppingListSource> provider;

  public QuestionFactory(Provider<ShoppingListSource> provider) {
    this.provider = provider;
  }

  public static QuestionFactory create(Provider<ShoppingListSource> provider) {
    return new QuestionFactory(provider);
  }

  public static GetShoppingListNameUseCase newInstance(ShoppingListSource provider) {
    return new GetShoppingListNameUseCase(provider);
  }

  @Override
  public GetShoppingListNameUseCase get() {
    // Builds a new use case per call; a throwing provider stops construction.
    return newInstance(provider.get());
  }
}
