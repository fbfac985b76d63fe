package app.performance;

import P3.j_2;

import Q5.e_2;

import b6.d_2;
import b6.g_2;
import b6.h_2;

import com.google.firebase.f_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerformanceComponent implements a6.b_2 {
  private Provider<f_2> firebaseApp;

  private Provider<P5.b_2<c_2>> remoteConfigProvider;

  private Provider<e_2> configManagerProvider;

  private Provider<P5.b_2<j_2>> remoteConfigJsonProvider;

  private Provider<RemoteConfigManager> remoteConfigManager;

  private Provider<com.google.firebase.perf.config.a_2> perfConfigProvider;

  private Provider<SessionManager> sessionManager;

  private Provider<Z5.e_2> tracerProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Every provider passed to the tracer on the last line must be assigned
   * first, or the tracer would receive null.
   */
  private void initialize(final b6.a_2 performanceModuleParam) {
    this.firebaseApp = b6.c_2.a(performanceModuleParam);
    this.remoteConfigProvider = b6.e_2.a(performanceModuleParam);
    this.configManagerProvider = d_2.a(performanceModuleParam);
    this.remoteConfigJsonProvider = h_2.a(performanceModuleParam);
    this.remoteConfigManager = b6.f_2.a(performanceModuleParam);
    this.perfConfigProvider = b6.b_2.a(performanceModuleParam);
    this.sessionManager = g_2.a(performanceModuleParam);
    // DoubleCheck builds the value on the first get() and returns that same instance on every
    // later a() call.
    this.tracerProvider = DoubleCheck.provider(Z5.g_2.a(firebaseApp, remoteConfigProvider, configManagerProvider, remoteConfigJsonProvider, remoteConfigManager, perfConfigProvider, sessionManager));
  }

  @Override
  public Z5.e_2 a() {
    return tracerProvider.get();
  }

  private PerformanceComponent(final b6.a_2 performanceModuleParam) {

    initialize(performanceModuleParam);

  }

  public static final class Builder {
    private b6.a_2 performanceModule;

    private Builder() {

    }

    public a6.b_2 build() {
      // Throws IllegalStateException if setModule was never called.
      Preconditions.checkBuilderRequirement(performanceModule, b6.a_2.class);
      return new PerformanceComponent(performanceModule);
    }

    public Builder setModule(final b6.a_2 performanceModuleParam) {
      // A null module is rejected here with NullPointerException, not later in build().
      this.performanceModule = Preconditions.checkNotNull(performanceModuleParam);
      return this;
    }
  }
}
