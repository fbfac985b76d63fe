package app.navigation5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Nothing is cached: every get() asks the module for its set again, passing it through
 * Preconditions.checkNotNull.
 */
public final class ComponentSetProvider implements Factory<Set<app.navigation2.AppLinkResolver>> {
  private final EmptyProviders module;

  public ComponentSetProvider(EmptyProviders module) {
    this.module = module;
  }

  /**
   * This is static so callers that hold a module can get the set without a provider instance.
   */
  public static Set<app.navigation2.AppLinkResolver> provideComponents(EmptyProviders instance) {
    return Preconditions.checkNotNull(instance.getEmptyPlugins());
  }

  public static ComponentSetProvider create(EmptyProviders module) {
    return new ComponentSetProvider(module);
  }

  @Override
  public Set<app.navigation2.AppLinkResolver> get() {
    return provideComponents(module);
  }
}
