/*
 * Injection factory for UpdateStoreByIdUseCase, made from a GetStoreByIdUseCase and an
 * UpdateAssociatedStoreUseCase, the type SessionFactory produces. Each get() resolves both
 * providers and constructs a new use case.
 */
package app.factories;

import app.stores.GetStoreByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainModelFactory implements Factory<UpdateStoreByIdUseCase> {
  private final Provider<GetStoreByIdUseCase> getStoreByIdUseCaseProvider;

  private final Provider<UpdateAssociatedStoreUseCase> updateAssociatedStoreUseCaseProvider;

  /**
   * The providers stay unresolved until get().
   */
  public ChainModelFactory(Provider<GetStoreByIdUseCase> provider, Provider<UpdateAssociatedStoreUseCase> provider2) {
    this.getStoreByIdUseCaseProvider = provider;
    this.updateAssociatedStoreUseCaseProvider = provider2;
  }

  public static ChainModelFactory create(Provider<GetStoreByIdUseCase> provider, Provider<UpdateAssociatedStoreUseCase> provider2) {
    return new ChainModelFactory(provider, provider2);
  }

  public static UpdateStoreByIdUseCase newInstance(GetStoreByIdUseCase getStoreByIdUseCase, UpdateAssociatedStoreUseCase updateAssociatedStoreUseCase) {
    return new UpdateStoreByIdUseCase(getStoreByIdUseCase, updateAssociatedStoreUseCase);
  }

  @Override
  public UpdateStoreByIdUseCase get() {
    // The lookup use case is passed first and the associated-store updater second, matching
    // newInstance's parameter order.
    return newInstance(this.getStoreByIdUseCaseProvider.get(), this.updateAssociatedStoreUseCaseProvider.get());
  }
}
