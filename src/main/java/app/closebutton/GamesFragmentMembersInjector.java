/*
 * Stores a GamesViewModel provider in a GamesFragment's viewModelProvider field; only the provider
 * is assigned, so no view model is built here.
 */
package app.closebutton;

import com.ixtafen.games.GamesFragment;

import javax.inject.Provider;

public final class GamesFragmentMembersInjector {
  public static void injectFactory(GamesFragment instance,
      Provider<GamesViewModel> factoryProvider) {
    instance.viewModelProvider = factoryProvider;
  }
}
