/*
 * Injection factory for GetProfileEmailWebRequestConfigUseCase, built from a
 * LoginWebRequestConfigBuilder, the type ApiFactory produces, and a ProfileRepository. get()
 * resolves both providers on every call and hands them to newInstance, so each call yields a new
 * use case.
 */
package app.factories;

import profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainRepositoryFactory implements Factory<GetProfileEmailWebRequestConfigUseCase> {
  private final Provider<LoginWebRequestConfigBuilder> loginWebRequestConfigBuilderProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChainRepositoryFactory(Provider<LoginWebRequestConfigBuilder> provider, Provider<ProfileRepository> provider2) {
    this.loginWebRequestConfigBuilderProvider = provider;
    this.profileRepositoryProvider = provider2;
  }

  public static ChainRepositoryFactory create(Provider<LoginWebRequestConfigBuilder> provider, Provider<ProfileRepository> provider2) {
    return new ChainRepositoryFactory(provider, provider2);
  }

  /**
   * The builder comes first and the repository second, the same order in which create takes its
   * providers.
   */
  public static GetProfileEmailWebRequestConfigUseCase newInstance(LoginWebRequestConfigBuilder webRequestConfigBuilder, ProfileRepository profileRepository) {
    return new GetProfileEmailWebRequestConfigUseCase(webRequestConfigBuilder, profileRepository);
  }

  @Override
  public GetProfileEmailWebRequestConfigUseCase get() {
    return newInstance(this.loginWebRequestConfigBuilderProvider.get(), this.profileRepositoryProvider.get());
  }
}
