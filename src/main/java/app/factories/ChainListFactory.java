package app.factories;

import app.profile.ProfileRepository;

import ie.c_2;

import le.a_2;

/**
 * Produces GetProfilePersonalOffersConsentWebRequestConfigUseCase. Each get() call builds a new
 * use case from freshly read sources.
 */
public final class ChainListFactory implements c_2<GetProfilePersonalOffersConsentWebRequestConfigUseCase> {
  private final a_2<LoginWebRequestConfigBuilder> loginWebRequestConfigBuilderProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  public ChainListFactory(a_2<LoginWebRequestConfigBuilder> provider, a_2<ProfileRepository> provider2) {
    this.loginWebRequestConfigBuilderProvider = provider;
    this.profileRepositoryProvider = provider2;
  }

  public static ChainListFactory create(a_2<LoginWebRequestConfigBuilder> provider, a_2<ProfileRepository> provider2) {
    return new ChainListFactory(provider, provider2);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static GetProfilePersonalOffersConsentWebRequestConfigUseCase newInstance(LoginWebRequestConfigBuilder loginWebRequestConfigBuilder, ProfileRepository profileRepository) {
    return new GetProfilePersonalOffersConsentWebRequestConfigUseCase(loginWebRequestConfigBuilder, profileRepository);
  }

  @Override
  public GetProfilePersonalOffersConsentWebRequestConfigUseCase get() {
    // Builder first, then repository, matching the constructor.
    return newInstance(this.loginWebRequestConfigBuilderProvider.get(), this.profileRepositoryProvider.get());
  }
}
