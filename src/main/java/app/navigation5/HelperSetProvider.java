/*
 * Dagger factory for a set of UriTransformer. Each get calls getEmptyComponents on the module
 * again and passes the result through a null check, so the result is never cached here.
 */
package app.navigation5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class HelperSetProvider implements Factory<Set<app.navigation2.UriTransformer>> {
  private final EmptyProviders module;

  public HelperSetProvider(EmptyProviders module) {
    this.module = module;
  }

  public static HelperSetProvider create(EmptyProviders module) {
    return new HelperSetProvider(module);
  }

  /**
   * A null set from getEmptyComponents makes Preconditions.checkNotNull throw
   * NullPointerException.
   */
  public static Set<app.navigation2.UriTransformer> provideHelpers(EmptyProviders instance) {
    return Preconditions.checkNotNull(instance.getEmptyComponents());
  }

  @Override
  public Set<app.navigation2.UriTransformer> get() {
    return provideHelpers(module);
  }
}
