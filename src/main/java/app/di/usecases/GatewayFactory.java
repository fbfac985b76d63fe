package app.di.usecases;

import app.chains.StoresWebService;
import coroutines.DispatcherProvider;
import ie.c_2;
import le.a_2;

/**
 * StoresRepositoryImpl takes DispatcherProvider, ChainsDataSource and StoresWebService, in that
 * order. The names apiProvider and policyProvider do not name those types.
 */
public final class GatewayFactory implements c_2<StoresRepositoryImpl> {
  private final a_2<DispatcherProvider> apiProvider;

  private final a_2<ChainsDataSource> useCaseProvider;

  private final a_2<StoresWebService> policyProvider;

  public GatewayFactory(a_2<DispatcherProvider> apiProvider,
      a_2<ChainsDataSource> useCaseProvider, a_2<StoresWebService> policyProvider) {
    this.apiProvider = apiProvider;
    this.useCaseProvider = useCaseProvider;
    this.policyProvider = policyProvider;
  }

  public static GatewayFactory create(a_2<DispatcherProvider> apiProvider,
      a_2<ChainsDataSource> useCaseProvider, a_2<StoresWebService> policyProvider) {
    return new GatewayFactory(apiProvider, useCaseProvider, policyProvider);
  }

  public static StoresRepositoryImpl provideGateway(DispatcherProvider api,
      ChainsDataSource useCase, StoresWebService policy) {
    return new StoresRepositoryImpl(api, useCase, policy);
  }

  @Override
  public StoresRepositoryImpl get() {
    return provideGateway(apiProvider.get(), useCaseProvider.get(), policyProvider.get());
  }
}
