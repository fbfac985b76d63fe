package app.di.viewmodels;

import app.analytics.Analytics;
import app.dialogs.ActivityTracker;
import app.di.factories.AppReviewPreferences;
import app.google.GoogleServicesChecker;
import app.review.AppReviewConfig;
import app.tracking.Tracker;
import com.ixtafen.core.features.FeatureProvider;
import ie.c_2;
import le.a_2;

/**
 * Builds a GoogleAppReviewManager. Go by the types, not the field names. The argument order is
 * ActivityTracker, AppReviewConfig, FeatureProvider, GoogleServicesChecker, Analytics,
 * AppReviewPreferences, Tracker.
 */
public final class ViewModelFactory implements c_2<GoogleAppReviewManager> {
  private final a_2<ActivityTracker> configProvider;

  private final a_2<AppReviewConfig> cacheProvider;

  private final a_2<FeatureProvider> sessionProvider;

  private final a_2<GoogleServicesChecker> interactorProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<AppReviewPreferences> repositoryProvider;

  private final a_2<Tracker> storageProvider;

  public ViewModelFactory(a_2<ActivityTracker> configProvider,
      a_2<AppReviewConfig> cacheProvider,
      a_2<FeatureProvider> sessionProvider,
      a_2<GoogleServicesChecker> interactorProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AppReviewPreferences> repositoryProvider,
      a_2<Tracker> storageProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  public static ViewModelFactory create(a_2<ActivityTracker> configProvider,
      a_2<AppReviewConfig> cacheProvider,
      a_2<FeatureProvider> sessionProvider,
      a_2<GoogleServicesChecker> interactorProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AppReviewPreferences> repositoryProvider,
      a_2<Tracker> storageProvider) {
    return new ViewModelFactory(configProvider, cacheProvider, sessionProvider, interactorProvider, analyticsProvider, repositoryProvider, storageProvider);
  }

  /**
   * Analytics arrives as the wrapper itself, not as a resolved instance. When to resolve it is
   * left to the manager.
   */
  public static GoogleAppReviewManager provideViewModel(ActivityTracker config,
      AppReviewConfig cache, FeatureProvider session, GoogleServicesChecker interactor,
      a_2<Analytics> analytics, AppReviewPreferences repository, Tracker storage) {
    return new GoogleAppReviewManager(config, cache, session, interactor, analytics, repository, storage);
  }

  @Override
  public GoogleAppReviewManager get() {
    return provideViewModel(configProvider.get(), cacheProvider.get(), sessionProvider.get(), interactorProvider.get(), analyticsProvider, repositoryProvider.get(), storageProvider.get());
  }
}
