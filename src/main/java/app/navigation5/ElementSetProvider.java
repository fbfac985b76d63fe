/*
 * Dagger factory for a set of AppLinkResolver. Each get pulls a fresh element from elementProvider
 * and hands it to ResolverSetProvider.resolveDependencies. Nothing is cached, so every call
 * repeats both steps.
 */
package app.navigation5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Set;

public final class ElementSetProvider implements Factory<Set<app.navigation2.AppLinkResolver>> {
  private final ResolverSetProvider provider;

  private final Provider<app.navigation2.AppLinkResolver> elementProvider;

  public ElementSetProvider(ResolverSetProvider provider, Provider<app.navigation2.AppLinkResolver> elementProvider) {
    this.provider = provider;
    this.elementProvider = elementProvider;
  }

  public static Set<app.navigation2.AppLinkResolver> provideSet(ResolverSetProvider instance, app.navigation2.AppLinkResolver element) {
    // Preconditions.checkNotNull throws NullPointerException if resolveDependencies returns null;
    // otherwise it returns the same set.
    return Preconditions.checkNotNull(instance.resolveDependencies(element));
  }

  public static ElementSetProvider create(ResolverSetProvider provider, Provider<app.navigation2.AppLinkResolver> elementProvider) {
    return new ElementSetProvider(provider, elementProvider);
  }

  @Override
  public Set<app.navigation2.AppLinkResolver> get() {
    // The element is requested from elementProvider on each call, not once at construction.
    return provideSet(provider, elementProvider.get());
  }
}
