package app.factories;

import app.profile.ProfileRepository;

import ie.c_2;

import le.a_2;

/**
 * Produces GetProfileWebRequestConfigUseCase. Each get() call builds a new use case from freshly
 * read sources.
 */
public final class StoreFactory implements c_2<GetProfileWebRequestConfigUseCase> {
  private final a_2<LoginWebRequestConfigBuilder> loginWebRequestConfigBuilderProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  public StoreFactory(a_2<LoginWebRequestConfigBuilder> provider,
      a_2<ProfileRepository> provider2) {
    this.loginWebRequestConfigBuilderProvider = provider;
    this.profileRepositoryProvider = provider2;
  }

  public static StoreFactory create(a_2<LoginWebRequestConfigBuilder> provider,
      a_2<ProfileRepository> provider2) {
    return new StoreFactory(provider, provider2);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static GetProfileWebRequestConfigUseCase newInstance(LoginWebRequestConfigBuilder loginWebRequestConfigBuilder,
      ProfileRepository profileRepository) {
    return new GetProfileWebRequestConfigUseCase(loginWebRequestConfigBuilder, profileRepository);
  }

  @Override
  public GetProfileWebRequestConfigUseCase get() {
    // Builder first, then repository, matching the constructor.
    return newInstance(this.loginWebRequestConfigBuilderProvider.get(), this.profileRepositoryProvider.get());
  }
}
