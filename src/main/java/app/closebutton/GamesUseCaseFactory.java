package app.closebutton;

import ie.c_2;
import le.a_2;
import xg.b_2;

/**
 * Builds a new GamesWebAppInterface on each get() from one provided dependency.
 */
public final class GamesUseCaseFactory implements c_2<GamesWebAppInterface> {
  private final a_2<b_2> repositoryProvider;

  public GamesUseCaseFactory(a_2<b_2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GamesUseCaseFactory create(a_2<b_2> repositoryProvider) {
    return new GamesUseCaseFactory(repositoryProvider);
  }

  public static GamesWebAppInterface newInstance(b_2 repository) {
    return new GamesWebAppInterface(repository);
  }

  @Override
  public GamesWebAppInterface get() {
    // The dependency is fetched at call time, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }
}
