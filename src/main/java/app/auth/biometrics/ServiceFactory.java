/*
 * Supplies new DummyJsInterface objects, which take no dependencies, through a single factory
 * instance that the JVM creates lazily when the nested holder class is first used.
 */
package app.auth.biometrics;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<DummyJsInterface> {
  public static ServiceFactory getInstance() {
    return ServiceHolder.getInstance();
  }

  public static DummyJsInterface newInstance() {
    return new DummyJsInterface();
  }

  @Override
  public DummyJsInterface get() {
    return newInstance();
  }

  private static final class ServiceHolder {
    private static final ServiceFactory instance = new ServiceFactory();

    static ServiceFactory getInstance() {
      return instance;
    }
  }
}
