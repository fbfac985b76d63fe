package app.di.factories;

import app.actions.SuspendFetcher;
import ie.c_2;
import ie.e_2;
import le.a_2;

/**
 * Produces the SuspendFetcher through ProvidersModule.provideReviewPreferences, passing it
 * AppReviewPreferences.
 */
public final class RepositoryProviderFactory implements c_2<SuspendFetcher> {
  private final ProvidersModule module;

  private final a_2<AppReviewPreferences> provider;

  public RepositoryProviderFactory(ProvidersModule module,
      a_2<AppReviewPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryProviderFactory create(ProvidersModule module,
      a_2<AppReviewPreferences> provider) {
    return new RepositoryProviderFactory(module, provider);
  }

  public static SuspendFetcher provideRepository(ProvidersModule instance,
      AppReviewPreferences provider) {
    return e_2.e(instance.provideReviewPreferences(provider));
  }

  @Override
  public SuspendFetcher get() {
    return provideRepository(module, provider.get());
  }
}
