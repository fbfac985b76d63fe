package app.viewmodels;

import ie.c_2;
import le.a_2;
import shoppinglist.repository.ShoppingListItemApi;

/**
 * Builds a new ConvertItemDraftsUseCase on every get() call.
 */
public final class FeedFactory implements c_2<ConvertItemDraftsUseCase> {
  private final a_2<ShoppingListItemApi> provider;

  public FeedFactory(a_2<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static FeedFactory create(a_2<ShoppingListItemApi> provider) {
    return new FeedFactory(provider);
  }

  public static ConvertItemDraftsUseCase newInstance(ShoppingListItemApi provider) {
    return new ConvertItemDraftsUseCase(provider);
  }

  @Override
  public ConvertItemDraftsUseCase get() {
    // The ShoppingListItemApi is fetched at call time, not when the factory is created.
    return newInstance(provider.get());
  }
}
