/*
 * Injection factory for GetProfileWebRequestConfigUseCase, pairing a LoginWebRequestConfigBuilder,
 * the type ApiFactory produces, with a ProfileRepository. The providers are stored at construction
 * and resolved only in get(), which builds a new use case on each call.
 */
package app.factories;

import profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<GetProfileWebRequestConfigUseCase> {
  private final Provider<LoginWebRequestConfigBuilder> loginWebRequestConfigBuilderProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public StoreFactory(Provider<LoginWebRequestConfigBuilder> provider,
      Provider<ProfileRepository> provider2) {
    this.loginWebRequestConfigBuilderProvider = provider;
    this.profileRepositoryProvider = provider2;
  }

  public static StoreFactory create(Provider<LoginWebRequestConfigBuilder> provider,
      Provider<ProfileRepository> provider2) {
    return new StoreFactory(provider, provider2);
  }

  public static GetProfileWebRequestConfigUseCase newInstance(LoginWebRequestConfigBuilder loginWebRequestConfigBuilder,
      ProfileRepository profileRepository) {
    return new GetProfileWebRequestConfigUseCase(loginWebRequestConfigBuilder, profileRepository);
  }

  @Override
  public GetProfileWebRequestConfigUseCase get() {
    // Resolves the builder before the repository, then passes both to newInstance in that order.
    return newInstance(this.loginWebRequestConfigBuilderProvider.get(), this.profileRepositoryProvider.get());
  }
}
