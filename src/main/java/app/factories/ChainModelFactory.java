package app.factories;

import app.stores.GetStoreByIdUseCase;

import ie.c_2;

import le.a_2;

/**
 * Produces UpdateStoreByIdUseCase. Each get() call builds a new one from freshly read sources.
 */
public final class ChainModelFactory implements c_2<UpdateStoreByIdUseCase> {
  private final a_2<GetStoreByIdUseCase> getStoreByIdUseCaseProvider;

  private final a_2<UpdateAssociatedStoreUseCase> updateAssociatedStoreUseCaseProvider;

  public ChainModelFactory(a_2<GetStoreByIdUseCase> provider, a_2<UpdateAssociatedStoreUseCase> provider2) {
    this.getStoreByIdUseCaseProvider = provider;
    this.updateAssociatedStoreUseCaseProvider = provider2;
  }

  public static ChainModelFactory create(a_2<GetStoreByIdUseCase> provider, a_2<UpdateAssociatedStoreUseCase> provider2) {
    return new ChainModelFactory(provider, provider2);
  }

  /**
   * Static path for callers that already hold both use cases.
   */
  public static UpdateStoreByIdUseCase newInstance(GetStoreByIdUseCase getStoreByIdUseCase, UpdateAssociatedStoreUseCase updateAssociatedStoreUseCase) {
    return new UpdateStoreByIdUseCase(getStoreByIdUseCase, updateAssociatedStoreUseCase);
  }

  @Override
  public UpdateStoreByIdUseCase get() {
    // Lookup use case first, then update use case.
    return newInstance(this.getStoreByIdUseCaseProvider.get(), this.updateAssociatedStoreUseCaseProvider.get());
  }
}
