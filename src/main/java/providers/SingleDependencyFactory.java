/*
 * Supplies Navigator instances. Each get() takes a NavigationHost from the provider and constructs
 * a new Navigator around it, while newInstance does the same for a host already in hand.
 */
package providers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingleDependencyFactory implements Factory<Navigator> {
  private final Provider<NavigationHost> dependencyProvider;

  public SingleDependencyFactory(Provider<NavigationHost> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Navigator get() {
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyFactory create(
      Provider<NavigationHost> dependencyProvider) {
    return new SingleDependencyFactory(dependencyProvider);
  }

  public static Navigator newInstance(NavigationHost dependency) {
    return new Navigator(dependency);
  }
}
