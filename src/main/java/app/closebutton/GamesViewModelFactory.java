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
import ie.c_2;
import le.a_2;

/**
 * Supplies GamesViewModel with ten dependencies. Wire them by type, not by field name.
 */
public final class GamesViewModelFactory implements c_2<GamesViewModel> {
  private final a_2<DialogManager> apiClient;

  private final a_2<GamesScreen> gamesRepository;

  private final a_2<GamesWebAppInterface> useCase;

  private final a_2<GetGameUrlUseCase> analytics;

  private final a_2<DeepLinkParser> resources;

  private final a_2<GamesDirections> dispatcher;

  private final a_2<NetworkStatusChecker> networkChecker;

  private final a_2<Tracker> navigator;

  private final a_2<LinkOpener> preferences;

  private final a_2<TextFetcher> logger;

  public GamesViewModelFactory(a_2<DialogManager> apiClient,
      a_2<GamesScreen> gamesRepository, a_2<GamesWebAppInterface> useCase,
      a_2<GetGameUrlUseCase> analytics, a_2<DeepLinkParser> resources,
      a_2<GamesDirections> dispatcher, a_2<NetworkStatusChecker> networkChecker,
      a_2<Tracker> navigator, a_2<LinkOpener> preferences, a_2<TextFetcher> logger) {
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

  /**
   * Only wraps the providers. Nothing is resolved until get() is called.
   */
  public static GamesViewModelFactory create(a_2<DialogManager> apiClient,
      a_2<GamesScreen> gamesRepository, a_2<GamesWebAppInterface> useCase,
      a_2<GetGameUrlUseCase> analytics, a_2<DeepLinkParser> resources,
      a_2<GamesDirections> dispatcher, a_2<NetworkStatusChecker> networkChecker,
      a_2<Tracker> navigator, a_2<LinkOpener> preferences, a_2<TextFetcher> logger) {
    return new GamesViewModelFactory(apiClient, gamesRepository, useCase, analytics, resources, dispatcher, networkChecker, navigator, preferences, logger);
  }

  /**
   * Arguments pass positionally to the GamesViewModel constructor and must follow its parameter
   * order exactly. Adding a dependency means changing the fields, create, newInstance and get
   * together.
   */
  public static GamesViewModel newInstance(DialogManager apiClient, GamesScreen gamesRepository,
      GamesWebAppInterface useCase, GetGameUrlUseCase analytics, DeepLinkParser resources,
      GamesDirections dispatcher, NetworkStatusChecker networkChecker, Tracker navigator,
      LinkOpener preferences, TextFetcher logger) {
    return new GamesViewModel(apiClient, gamesRepository, useCase, analytics, resources, dispatcher, networkChecker, navigator, preferences, logger);
  }

  @Override
  public GamesViewModel get() {
    // Calls get() on all ten providers on every call, so each call builds a fresh GamesViewModel.
    // A provider that throws stops construction before the view model exists.
    return newInstance(apiClient.get(), gamesRepository.get(), useCase.get(), analytics.get(), resources.get(), dispatcher.get(), networkChecker.get(), navigator.get(), preferences.get(), logger.get());
  }
}
