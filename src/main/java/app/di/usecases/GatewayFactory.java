/*
 * Dagger Factory that builds a StoresRepositoryImpl from a DispatcherProvider, a ChainsDataSource
 * and a StoresWebService. apiProvider supplies the dispatcher, useCaseProvider the
 * ChainsDataSource and policyProvider the web service, all passed positionally.
 */
package app.di.usecases;

import app.chains.StoresWebService;
import coroutines.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GatewayFactory implements Factory<StoresRepositoryImpl> {
  private final Provider<DispatcherProvider> apiProvider;

  private final Provider<ChainsDataSource> useCaseProvider;

  private final Provider<StoresWebService> policyProvider;

  public GatewayFactory(Provider<DispatcherProvider> apiProvider,
      Provider<ChainsDataSource> useCaseProvider, Provider<StoresWebService> policyProvider) {
    this.apiProvider = apiProvider;
    this.useCaseProvider = useCaseProvider;
    this.policyProvider = policyProvider;
  }

  public static GatewayFactory create(Provider<DispatcherProvider> apiProvider,
      Provider<ChainsDataSource> useCaseProvider, Provider<StoresWebService> policyProvider) {
    return new GatewayFactory(apiProvider, useCaseProvider, policyProvider);
  }

  public static StoresRepositoryImpl provideGateway(DispatcherProvider api,
      ChainsDataSource useCase, StoresWebService policy) {
    return new StoresRepositoryImpl(api, useCase, policy);
  }

  @Override
  public StoresRepositoryImpl get() {
    // If useCaseProvider is a UseCaseFactory, each call here also builds a new ChainsDataSource,
    // because that factory creates one per get().
    return provideGateway(apiProvider.get(), useCaseProvider.get(), policyProvider.get());
  }
}
