/*
 * Hands out new StubLoginFlowHandler objects, which need no dependencies, through one factory
 * instance held in a nested holder class that the JVM initializes lazily on the first
 * getInstance().
 */
package app.auth.biometrics;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<StubLoginFlowHandler> {
  public static HelperFactory getInstance() {
    return HelperHolder.getInstance();
  }

  public static StubLoginFlowHandler newInstance() {
    return new StubLoginFlowHandler();
  }

  @Override
  public StubLoginFlowHandler get() {
    return newInstance();
  }

  private static final class HelperHolder {
    private static final HelperFactory instance = new HelperFactory();

    static HelperFactory getInstance() {
      return instance;
    }
  }
}
