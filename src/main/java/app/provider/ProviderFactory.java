package app.provider;

import app.webservice.ServiceDebugApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GetCalgaryWebRequestConfigUseCase on every get(). The repository is taken from its
 * provider at call time, so whether it is shared depends on that provider.
 */
public final class ProviderFactory implements Factory<GetCalgaryWebRequestConfigUseCase> {
  private final Provider<ServiceDebugApi> apiParametersRepositoryProvider;

  public ProviderFactory(Provider<ServiceDebugApi> apiParametersRepositoryProvider) {
    this.apiParametersRepositoryProvider = apiParametersRepositoryProvider;
  }

  public static ProviderFactory create(Provider<ServiceDebugApi> apiParametersRepositoryProvider) {
    return new ProviderFactory(apiParametersRepositoryProvider);
  }

  public static GetCalgaryWebRequestConfigUseCase newInstance(
      ServiceDebugApi apiParametersRepository) {
    return new GetCalgaryWebRequestConfigUseCase(apiParametersRepository);
  }

  @Override
  public GetCalgaryWebRequestConfigUseCase get() {
    return newInstance(apiParametersRepositoryProvider.get());
  }
}
