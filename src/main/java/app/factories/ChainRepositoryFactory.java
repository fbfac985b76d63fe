package app.factories;

import app.profile.ProfileRepository;

import ie.c_2;

import le.a_2;

/**
 * Produces GetProfileEmailWebRequestConfigUseCase. Each get() call builds a new use case from
 * freshly read sources.
 */
public final class ChainRepositoryFactory implements c_2<GetProfileEmailWebRequestConfigUseCase> {
  private final a_2<LoginWebRequestConfigBuilder> loginWebRequestConfigBuilderProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  public ChainRepositoryFactory(a_2<LoginWebRequestConfigBuilder> provider, a_2<ProfileRepository> provider2) {
    this.loginWebRequestConfigBuilderProvider = provider;
    this.profileRepositoryProvider = provider2;
  }

  public static ChainRepositoryFactory create(a_2<LoginWebRequestConfigBuilder> provider, a_2<ProfileRepository> provider2) {
    return new ChainRepositoryFactory(provider, provider2);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static GetProfileEmailWebRequestConfigUseCase newInstance(LoginWebRequestConfigBuilder webRequestConfigBuilder, ProfileRepository profileRepository) {
    return new GetProfileEmailWebRequestConfigUseCase(webRequestConfigBuilder, profileRepository);
  }

  @Override
  public GetProfileEmailWebRequestConfigUseCase get() {
    // Builder first, then repository, matching the constructor.
    return newInstance(this.loginWebRequestConfigBuilderProvider.get(), this.profileRepositoryProvider.get());
  }
}
