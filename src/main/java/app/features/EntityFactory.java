/*
 * Creates a PromptLimitChecker around a KeyStorage. get() fetches the storage from the stored
 * provider at call time and passes it to newInstance, producing a new checker on every call.
 */
package app.features;

import devicebinding.KeyStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntityFactory implements Factory<PromptLimitChecker> {
  private final Provider<KeyStorage> cacheProvider;

  public EntityFactory(Provider<KeyStorage> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static EntityFactory create(Provider<KeyStorage> cacheProvider) {
    return new EntityFactory(cacheProvider);
  }

  public static PromptLimitChecker newInstance(KeyStorage cache) {
    return new PromptLimitChecker(cache);
  }

  @Override
  public PromptLimitChecker get() {
    return newInstance(cacheProvider.get());
  }
}
