/*
 * Builds a JsInterfaceProvider around a DummyJsInterface. get() fetches the interface from the
 * stored provider and hands it to newInstance, so each call returns a new wrapper; whether the
 * inner object is shared is left to that provider.
 */
package app.auth.biometrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegateFactory implements Factory<JsInterfaceProvider> {
  private final Provider<DummyJsInterface> biometricsJsInterfaceProvider;

  public DelegateFactory(Provider<DummyJsInterface> biometricsJsInterfaceProvider) {
    this.biometricsJsInterfaceProvider = biometricsJsInterfaceProvider;
  }

  public static DelegateFactory create(Provider<DummyJsInterface> biometricsJsInterfaceProvider) {
    return new DelegateFactory(biometricsJsInterfaceProvider);
  }

  public static JsInterfaceProvider newInstance(DummyJsInterface biometricsJsInterface) {
    return new JsInterfaceProvider(biometricsJsInterface);
  }

  @Override
  public JsInterfaceProvider get() {
    return newInstance(biometricsJsInterfaceProvider.get());
  }
}
