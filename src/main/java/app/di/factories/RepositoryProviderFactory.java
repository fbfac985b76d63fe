/*
 * Dagger Factory that obtains a SuspendFetcher by passing an AppReviewPreferences to the module's
 * provideReviewPreferences method. The module instance is fixed at construction, while the
 * preferences are resolved from the provider on every get().
 */
package app.di.factories;

import app.actions.SuspendFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<SuspendFetcher> {
  private final ProvidersModule module;

  private final Provider<AppReviewPreferences> provider;

  public RepositoryProviderFactory(ProvidersModule module,
      Provider<AppReviewPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryProviderFactory create(ProvidersModule module,
      Provider<AppReviewPreferences> provider) {
    return new RepositoryProviderFactory(module, provider);
  }

  public static SuspendFetcher provideRepository(ProvidersModule instance,
      AppReviewPreferences provider) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands a
    // null SuspendFetcher to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideReviewPreferences(provider));
  }

  @Override
  public SuspendFetcher get() {
    return provideRepository(module, provider.get());
  }
}
