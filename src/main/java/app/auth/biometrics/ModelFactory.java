/*
 * Creates a SetupAuthBiometricsManagerProvider from a StubLoginFlowHandler. The handler's provider
 * is stored at construction and read on each get(), which routes the handler through newInstance
 * so that every call yields a new object.
 */
package app.auth.biometrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<SetupAuthBiometricsManagerProvider> {
  private final Provider<StubLoginFlowHandler> helperProvider;

  public ModelFactory(Provider<StubLoginFlowHandler> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static ModelFactory create(Provider<StubLoginFlowHandler> helperProvider) {
    return new ModelFactory(helperProvider);
  }

  public static SetupAuthBiometricsManagerProvider newInstance(StubLoginFlowHandler helper) {
    return new SetupAuthBiometricsManagerProvider(helper);
  }

  @Override
  public SetupAuthBiometricsManagerProvider get() {
    return newInstance(helperProvider.get());
  }
}
