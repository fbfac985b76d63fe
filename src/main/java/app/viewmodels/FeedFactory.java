/*
 * Builds ConvertItemDraftsUseCase objects from a ShoppingListItemApi rather than a list source.
 * get() resolves the API provider and calls newInstance with the result.
 */
package app.viewmodels;

import dagger.internal.Factory;
import javax.inject.Provider;
import shoppinglist.repository.ShoppingListItemApi;

public final class FeedFactory implements Factory<ConvertItemDraftsUseCase> {
  private final Provider<ShoppingListItemApi> provider;

  public FeedFactory(Provider<ShoppingListItemApi> provider) {
    this.provider = provider;
  }

  public static FeedFactory create(Provider<ShoppingListItemApi> provider) {
    return new FeedFactory(provider);
  }

  public static ConvertItemDraftsUseCase newInstance(ShoppingListItemApi provider) {
    return new ConvertItemDraftsUseCase(provider);
  }

  @Override
  public ConvertItemDraftsUseCase get() {
    // A separate use case comes back from every call.
    return newInstance(provider.get());
  }
}
