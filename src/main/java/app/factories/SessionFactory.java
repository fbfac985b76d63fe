package app.factories;

import app.profile.ProfileRepository;

import auth.session.IsMemberUseCase;

import ie.c_2;

import le.a_2;

/**
 * Produces UpdateAssociatedStoreUseCase. Each get() call builds a new one from freshly read
 * sources.
 */
public final class SessionFactory implements c_2<UpdateAssociatedStoreUseCase> {
  private final a_2<IsMemberUseCase> isMemberUseCaseProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  /**
   * Parameter order differs from field order: repository first, then IsMemberUseCase. Callers of
   * create must pass them in that order.
   */
  public SessionFactory(a_2<ProfileRepository> provider, a_2<IsMemberUseCase> provider2) {
    this.profileRepositoryProvider = provider;
    this.isMemberUseCaseProvider = provider2;
  }

  public static SessionFactory create(a_2<ProfileRepository> provider, a_2<IsMemberUseCase> provider2) {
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
