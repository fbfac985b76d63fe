/*
 * Assembles a GamesViewModel from ten collaborators, each held as a Provider in a final field.
 * create() and the constructor only record the providers. get() resolves all ten and passes them
 * to newInstance, which calls the GamesViewModel constructor in the same argument order. Nothing
 * is cached, so every get() returns a new view model built from whatever each provider yields at
 * that moment.
 */
package app.closebutton;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import app.core.TextFetcher;
import app.dialogs.DialogManager;
import app.game.DeepLinkParser;
import app.game.GetGameUrlUseCase;
import app.navigation5.LinkOpener;
import app.tracking.Tracker;
import games.link.GamesDirections;
import games.link.GamesScreen;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GamesViewModelFactory implements Factory<GamesViewModel> {
  /**
   * Each field pairs with its type by position, not by name: apiClient supplies the DialogManager,
   * gamesRepository the GamesScreen, useCase the GamesWebAppInterface, analytics the
   * GetGameUrlUseCase, resources the DeepLinkParser, dispatcher the GamesDirections, navigator the
   * Tracker, preferences the LinkOpener and logger the TextFetcher.
   */
  private final Provider<DialogManager> apiClient;

  private final Provider<GamesScreen> gamesRepository;

  /**
   * GamesWebAppInterface is the type that GamesUseCaseFactory in this package builds from a Json
   * instance.
   */
  private final Provider<GamesWebAppInterface> useCase;

  private final Provider<GetGameUrlUseCase> analytics;

  private final Provider<DeepLinkParser> resources;

  private final Provider<GamesDirections> dispatcher;

  private final Provider<NetworkStatusChecker> networkChecker;

  private final Provider<Tracker> navigator;

  private final Provider<LinkOpener> preferences;

  private final Provider<TextFetcher> logger;

  public GamesViewModelFactory(Provider<DialogManager> apiClient,
      Provider<GamesScreen> gamesRepository, Provider<GamesWebAppInterface> useCase,
      Provider<GetGameUrlUseCase> analytics, Provider<DeepLinkParser> resources,
      Provider<GamesDirections> dispatcher, Provider<NetworkStatusChecker> networkChecker,
      Provider<Tracker> navigator, Provider<LinkOpener> preferences, Provider<TextFetcher> logger) {
    this.apiClient = apiClient;
    this.gamesRepository = gamesRepository;
    this.useCase = useCase;
    this.analytics = analytics;
    this.resources = resources;
    this.dispatcher = dispatcher;
    this.networkChecker = networkChecker;
    this.navigator = navigator;
    this.preferences = preferences;
    this.logger = logger;
  }

  public static GamesViewModelFactory create(Provider<DialogManager> apiClient,
      Provider<GamesScreen> gamesRepository, Provider<GamesWebAppInterface> useCase,
      Provider<GetGameUrlUseCase> analytics, Provider<DeepLinkParser> resources,
      Provider<GamesDirections> dispatcher, Provider<NetworkStatusChecker> networkChecker,
      Provider<Tracker> navigator, Provider<LinkOpener> preferences, Provider<TextFetcher> logger) {
    return new GamesViewModelFactory(apiClient, gamesRepository, useCase, analytics, resources, dispatcher, networkChecker, navigator, preferences, logger);
  }

  public static GamesViewModel newInstance(DialogManager apiClient, GamesScreen gamesRepository,
      GamesWebAppInterface useCase, GetGameUrlUseCase analytics, DeepLinkParser resources,
      GamesDirections dispatcher, NetworkStatusChecker networkChecker, Tracker navigator,
      LinkOpener preferences, TextFetcher logger) {
    return new GamesViewModel(apiClient, gamesRepository, useCase, analytics, resources, dispatcher, networkChecker, navigator, preferences, logger);
  }

  @Override
  public GamesViewModel get() {
    // Providers are resolved left to right within one expression. If any get() throws, the later
    // ones are not called and no view model is built.
    return newInstance(apiClient.get(), gamesRepository.get(), useCase.get(), analytics.get(), resources.get(), dispatcher.get(), networkChecker.get(), navigator.get(), preferences.get(), logger.get());
  }
}
