package app.di.usecases;

import app.chains.StoresWebService;
import app.chains.ChainsWebService;
import app.chains.data.ChainDao;
import app.dataholder.SyncTimeStore;
import com.ixtafen.core.features.FeatureProvider;
import coroutines.DispatcherProvider;
import ie.c_2;
import le.a_2;

/**
 * Go by the types, not the field names. ChainsDataSource takes DispatcherProvider, ChainDao,
 * FeatureProvider, SyncTimeStore, StoresWebService and ChainsWebService, in that order.
 */
public final class UseCaseFactory implements c_2<ChainsDataSource> {
  private final a_2<DispatcherProvider> apiProvider;

  private final a_2<ChainDao> mapperProvider;

  private final a_2<FeatureProvider> sessionProvider;

  private final a_2<SyncTimeStore> dataStoreProvider;

  private final a_2<StoresWebService> policyProvider;

  private final a_2<ChainsWebService> loggerProvider;

  public UseCaseFactory(a_2<DispatcherProvider> apiProvider,
      a_2<ChainDao> mapperProvider,
      a_2<FeatureProvider> sessionProvider,
      a_2<SyncTimeStore> dataStoreProvider,
      a_2<StoresWebService> policyProvider,
      a_2<ChainsWebService> loggerProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.sessionProvider = sessionProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.policyProvider = policyProvider;
    this.loggerProvider = loggerProvider;
  }

  public static UseCaseFactory create(a_2<DispatcherProvider> apiProvider,
      a_2<ChainDao> mapperProvider,
      a_2<FeatureProvider> sessionProvider,
      a_2<SyncTimeStore> dataStoreProvider,
      a_2<StoresWebService> policyProvider,
      a_2<ChainsWebService> loggerProvider) {
    return new UseCaseFactory(apiProvider, mapperProvider, sessionProvider, dataStoreProvider, policyProvider, loggerProvider);
  }

  public static ChainsDataSource provideUseCase(DispatcherProvider api, ChainDao mapper,
      FeatureProvider session, SyncTimeStore dataStore, StoresWebService policy,
      ChainsWebService logger) {
    return new ChainsDataSource(api, mapper, session, dataStore, policy, logger);
  }

  @Override
  public ChainsDataSource get() {
    return provideUseCase(apiProvider.get(), mapperProvider.get(), sessionProvider.get(), dataStoreProvider.get(), policyProvider.get(), loggerProvider.get());
  }
}
