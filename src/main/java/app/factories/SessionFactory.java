/*
 * Injection factory for UpdateAssociatedStoreUseCase, built from a ProfileRepository and an
 * IsMemberUseCase; each get() resolves both providers and constructs a new use case.
 */
package app.factories;

import profile.domain.repository.ProfileRepository;

import auth.session.IsMemberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<UpdateAssociatedStoreUseCase> {
  private final Provider<IsMemberUseCase> isMemberUseCaseProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Takes the repository provider first even though the member use case field is declared first;
   * create and newInstance follow the same repository-first order.
   */
  public SessionFactory(Provider<ProfileRepository> provider, Provider<IsMemberUseCase> provider2) {
    this.profileRepositoryProvider = provider;
    this.isMemberUseCaseProvider = provider2;
  }

  public static SessionFactory create(Provider<ProfileRepository> provider, Provider<IsMemberUseCase> provider2) {
    return new SessionFactory(provider, provider2);
  }

  public static UpdateAssociatedStoreUseCase newInstance(ProfileRepository profileRepository, IsMemberUseCase isMemberUseCase) {
    return new UpdateAssociatedStoreUseCase(profileRepository, isMemberUseCase);
  }

  @Override
  public UpdateAssociatedStoreUseCase get() {
    return newInstance(this.profileRepositoryProvider.get(), this.isMemberUseCaseProvider.get());
  }
}
