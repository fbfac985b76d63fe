/*
 * Dagger Factory that assembles a GoogleAppReviewManager from seven dependencies. On each get(),
 * six providers are resolved to instances and passed in constructor order, while the ReviewManager
 * provider is passed through untouched. Each call therefore returns a new manager built from
 * freshly resolved values.
 */
package app.di.viewmodels;

import app.dialogs.ActivityTracker;
import app.di.factories.AppReviewPreferences;
import app.google.GoogleServicesChecker;
import app.review.AppReviewConfig;
import app.tracking.Tracker;
import com.google.android.play.core.review.ReviewManager;
import com.ixtafen.core.features.FeatureProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a GoogleAppReviewManager. Go by the types, not the field names. The argument order is
 * ActivityTracker, AppReviewConfig, FeatureProvider, GoogleServicesChecker, ReviewManager,
 * AppReviewPreferences, Tracker.
 */
public final class ViewModelFactory implements Factory<GoogleAppReviewManager> {
  /**
   * Supplies the ActivityTracker, the first constructor argument.
   */
  private final Provider<ActivityTracker> configProvider;

  /**
   * Supplies the AppReviewConfig, the second argument.
   */
  private final Provider<AppReviewConfig> cacheProvider;

  /**
   * Supplies the FeatureProvider, the third argument.
   */
  private final Provider<FeatureProvider> sessionProvider;

  /**
   * Supplies the GoogleServicesChecker, the fourth argument.
   */
  private final Provider<GoogleServicesChecker> interactorProvider;

  /**
   * The only field whose Provider itself, not its value, reaches the manager.
   */
  private final Provider<ReviewManager> analyticsProvider;

  /**
   * Supplies the AppReviewPreferences, which SessionFactory can build from a Context.
   */
  private final Provider<AppReviewPreferences> repositoryProvider;

  /**
   * Supplies the Tracker, the last constructor argument.
   */
  private final Provider<Tracker> storageProvider;

  public ViewModelFactory(Provider<ActivityTracker> configProvider,
      Provider<AppReviewConfig> cacheProvider,
      Provider<FeatureProvider> sessionProvider,
      Provider<GoogleServicesChecker> interactorProvider,
      Provider<ReviewManager> analyticsProvider,
      Provider<AppReviewPreferences> repositoryProvider,
      Provider<Tracker> storageProvider) {
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  public static ViewModelFactory create(Provider<ActivityTracker> configProvider,
      Provider<AppReviewConfig> cacheProvider,
      Provider<FeatureProvider> sessionProvider,
      Provider<GoogleServicesChecker> interactorProvider,
      Provider<ReviewManager> analyticsProvider,
      Provider<AppReviewPreferences> repositoryProvider,
      Provider<Tracker> storageProvider) {
    return new ViewModelFactory(configProvider, cacheProvider, sessionProvider, interactorProvider, analyticsProvider, repositoryProvider, storageProvider);
  }

  /**
   * The review manager arrives as the wrapper itself, not as a resolved instance. When to resolve it is
   * left to the manager.
   */
  public static GoogleAppReviewManager provideViewModel(ActivityTracker config,
      AppReviewConfig cache, FeatureProvider session, GoogleServicesChecker interactor,
      Provider<ReviewManager> analytics, AppReviewPreferences repository, Tracker storage) {
    return new GoogleAppReviewManager(config, cache, session, interactor, analytics, repository, storage);
  }

  @Override
  public GoogleAppReviewManager get() {
    // get() never calls analyticsProvider.get(), so building this factory or calling get() creates
    // no ReviewManager here. Every other provider is resolved once per call.
    return provideViewModel(configProvider.get(), cacheProvider.get(), sessionProvider.get(), interactorProvider.get(), analyticsProvider, repositoryProvider.get(), storageProvider.get());
  }
}
