/*
 * Wires the Firebase Performance object graph from a FirebasePerformanceModule. The Builder
 * collects the module, and build() checks that it was given before calling the private
 * constructor. The constructor runs initialize, which turns each module method into a provider and
 * feeds seven of them into the FirebasePerformance factory. That factory is wrapped in
 * DoubleCheck, so getFirebasePerformance returns the same instance for the life of this component,
 * while the inner providers stay unscoped.
 */
package app.performance;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesSessionsManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerformanceComponent implements com.google.firebase.perf.injection.components.FirebasePerformanceComponent {
  /**
   * These fields are written only in initialize, which the constructor calls once, so each
   * component holds one fixed set of providers.
   */
  private Provider<FirebaseApp> firebaseApp;

  private Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigProvider;

  private Provider<FirebaseInstallationsApi> configManagerProvider;

  private Provider<com.google.firebase.inject.Provider<TransportFactory>> remoteConfigJsonProvider;

  private Provider<RemoteConfigManager> remoteConfigManager;

  private Provider<com.google.firebase.perf.config.ConfigResolver> perfConfigProvider;

  private Provider<SessionManager> sessionManager;

  private Provider<com.google.firebase.perf.FirebasePerformance> tracerProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final com.google.firebase.perf.injection.modules.FirebasePerformanceModule performanceModuleParam) {
    this.firebaseApp = com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseAppFactory.create(performanceModuleParam);
    this.remoteConfigProvider = com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory.create(performanceModuleParam);
    this.configManagerProvider = FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory.create(performanceModuleParam);
    this.remoteConfigJsonProvider = FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory.create(performanceModuleParam);
    this.remoteConfigManager = com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory.create(performanceModuleParam);
    this.perfConfigProvider = com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesConfigResolverFactory.create(performanceModuleParam);
    this.sessionManager = FirebasePerformanceModule_ProvidesSessionsManagerFactory.create(performanceModuleParam);
    // The seven providers above must be assigned first, because create captures the current field
    // values. A field that is still null at this point would be passed into the factory as null.
    this.tracerProvider = DoubleCheck.provider(com.google.firebase.perf.FirebasePerformance_Factory.create(firebaseApp, remoteConfigProvider, configManagerProvider, remoteConfigJsonProvider, remoteConfigManager, perfConfigProvider, sessionManager));
  }

  @Override
  public com.google.firebase.perf.FirebasePerformance getFirebasePerformance() {
    // DoubleCheck builds FirebasePerformance on the first call and returns that cached object
    // afterwards, and it guards that first creation against concurrent callers.
    return tracerProvider.get();
  }

  private PerformanceComponent(final com.google.firebase.perf.injection.modules.FirebasePerformanceModule performanceModuleParam) {

    initialize(performanceModuleParam);

  }

  public static final class Builder {
    private com.google.firebase.perf.injection.modules.FirebasePerformanceModule performanceModule;

    private Builder() {

    }

    public com.google.firebase.perf.injection.components.FirebasePerformanceComponent build() {
      // Throws IllegalStateException when setModule was never called, so a component cannot be
      // built without a module.
      Preconditions.checkBuilderRequirement(performanceModule, com.google.firebase.perf.injection.modules.FirebasePerformanceModule.class);
      return new PerformanceComponent(performanceModule);
    }

    public Builder setModule(final com.google.firebase.perf.injection.modules.FirebasePerformanceModule performanceModuleParam) {
      // A null module is rejected at once with NullPointerException. Calling setModule again
      // replaces the earlier module, and the Builder is returned so calls can be chained.
      this.performanceModule = Preconditions.checkNotNull(performanceModuleParam);
      return this;
    }
  }
}
