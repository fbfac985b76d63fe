/*
 * Injection factory for GetProfilePersonalOffersConsentWebRequestConfigUseCase, combining a
 * LoginWebRequestConfigBuilder, the type ApiFactory produces, with a ProfileRepository. Each get()
 * resolves both providers at that moment and constructs a new use case through newInstance.
 */
package app.factories;

import profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainListFactory implements Factory<GetProfilePersonalOffersConsentWebRequestConfigUseCase> {
  private final Provider<LoginWebRequestConfigBuilder> loginWebRequestConfigBuilderProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChainListFactory(Provider<LoginWebRequestConfigBuilder> provider, Provider<ProfileRepository> provider2) {
    this.loginWebRequestConfigBuilderProvider = provider;
    this.profileRepositoryProvider = provider2;
  }

  public static ChainListFactory create(Provider<LoginWebRequestConfigBuilder> provider, Provider<ProfileRepository> provider2) {
    return new ChainListFactory(provider, provider2);
  }

  /**
   * Builds the use case directly from resolved values; get() routes through here, so both paths
   * construct it the same way.
   */
  public static GetProfilePersonalOffersConsentWebRequestConfigUseCase newInstance(LoginWebRequestConfigBuilder loginWebRequestConfigBuilder, ProfileRepository profileRepository) {
    return new GetProfilePersonalOffersConsentWebRequestConfigUseCase(loginWebRequestConfigBuilder, profileRepository);
  }

  @Override
  public GetProfilePersonalOffersConsentWebRequestConfigUseCase get() {
    return newInstance(this.loginWebRequestConfigBuilderProvider.get(), this.profileRepositoryProvider.get());
  }
}
