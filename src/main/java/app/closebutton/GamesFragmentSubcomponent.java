/*
 * Declares an injector for GamesFragment and the nested factory type that creates such injectors.
 */
package app.closebutton;

import com.ixtafen.games.GamesFragment;

import dagger.android.AndroidInjector;

public interface GamesFragmentSubcomponent extends AndroidInjector<GamesFragment> {
  public interface Factory extends AndroidInjector.Factory<GamesFragment> {
  }
}
