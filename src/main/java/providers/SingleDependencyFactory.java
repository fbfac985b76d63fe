package providers;

import ie.c_2;
import le.a_2;

/**
 * Shares its simple name with devicebinding2.SingleDependencyFactory. Each get() builds a new
 * Navigator.
 */
public final class SingleDependencyFactory implements c_2<Navigator> {
  private final a_2<NavigationHost> dependencyProvider;

  public SingleDependencyFactory(a_2<NavigationHost> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Navigator get() {
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyFactory create(
      a_2<NavigationHost> dependencyProvider) {
    return new SingleDependencyFactory(dependencyProvider);
  }

  public static Navigator newInstance(NavigationHost dependency) {
    return new Navigator(dependency);
  }
}
