/*
 * Creates a GamesWebAppInterface around a kotlinx Json instance. The Json provider, held under the
 * name repositoryProvider, is resolved in each get() call and passed to newInstance, so every call
 * returns a new interface object.
 */
package app.closebutton;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;

public final class GamesUseCaseFactory implements Factory<GamesWebAppInterface> {
  private final Provider<Json> repositoryProvider;

  public GamesUseCaseFactory(Provider<Json> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GamesUseCaseFactory create(Provider<Json> repositoryProvider) {
    return new GamesUseCaseFactory(repositoryProvider);
  }

  public static GamesWebAppInterface newInstance(Json repository) {
    return new GamesWebAppInterface(repository);
  }

  @Override
  public GamesWebAppInterface get() {
    return newInstance(repositoryProvider.get());
  }
}
