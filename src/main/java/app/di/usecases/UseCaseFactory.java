/*
 * Dagger Factory that assembles a ChainsDataSource from six dependencies: a DispatcherProvider, a
 * ChainDao, a FeatureProvider, a SyncTimeStore, a StoresWebService and a ChainsWebService. Each
 * comes from its own provider, is resolved once per get() and is passed positionally to the
 * constructor, so every call yields a new ChainsDataSource.
 */
package app.di.usecases;

import app.chains.StoresWebService;
import app.chains.ChainsWebService;
import app.chains.data.ChainDao;
import app.dataholder.SyncTimeStore;
import com.ixtafen.core.features.FeatureProvider;
import coroutines.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<ChainsDataSource> {
  /**
   * apiProvider yields the DispatcherProvider, mapperProvider the ChainDao, sessionProvider the
   * FeatureProvider, dataStoreProvider the SyncTimeStore, policyProvider the StoresWebService and
   * loggerProvider the ChainsWebService.
   */
  private final Provider<DispatcherProvider> apiProvider;

  private final Provider<ChainDao> mapperProvider;

  private final Provider<FeatureProvider> sessionProvider;

  private final Provider<SyncTimeStore> dataStoreProvider;

  private final Provider<StoresWebService> policyProvider;

  private final Provider<ChainsWebService> loggerProvider;

  public UseCaseFactory(Provider<DispatcherProvider> apiProvider,
      Provider<ChainDao> mapperProvider,
      Provider<FeatureProvider> sessionProvider,
      Provider<SyncTimeStore> dataStoreProvider,
      Provider<StoresWebService> policyProvider,
      Provider<ChainsWebService> loggerProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.sessionProvider = sessionProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.policyProvider = policyProvider;
    this.loggerProvider = loggerProvider;
  }

  public static UseCaseFactory create(Provider<DispatcherProvider> apiProvider,
      Provider<ChainDao> mapperProvider,
      Provider<FeatureProvider> sessionProvider,
      Provider<SyncTimeStore> dataStoreProvider,
      Provider<StoresWebService> policyProvider,
      Provider<ChainsWebService> loggerProvider) {
    return new UseCaseFactory(apiProvider, mapperProvider, sessionProvider, dataStoreProvider, policyProvider, loggerProvider);
  }

  /**
   * Static form lets callers build the data source from already resolved values, skipping the
   * providers, with arguments in the same order as the constructor.
   */
  public static ChainsDataSource provideUseCase(DispatcherProvider api, ChainDao mapper,
      FeatureProvider session, SyncTimeStore dataStore, StoresWebService policy,
      ChainsWebService logger) {
    return new ChainsDataSource(api, mapper, session, dataStore, policy, logger);
  }

  @Override
  public ChainsDataSource get() {
    // Resolution order follows the constructor's parameter order, so any provider that fails stops
    // the call before later ones run.
    return provideUseCase(apiProvider.get(), mapperProvider.get(), sessionProvider.get(), dataStoreProvider.get(), policyProvider.get(), loggerProvider.get());
  }
}
