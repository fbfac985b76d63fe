package app.closebutton;

import com.ixtafen.games.GamesFragment;

import le.a_2;

public final class GamesFragmentMembersInjector {
  public static void injectFactory(GamesFragment instance,
      a_2<GamesViewModel> factoryProvider) {
    // Stores the provider itself, so no view model is created here.
    instance.viewModelProvider = factoryProvider;
  }
}
