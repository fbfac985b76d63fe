/*
 * Builds a PromptCounterReset from a KeyStorage. Each get() reads the storage provider anew and
 * constructs a fresh PromptCounterReset through newInstance, so no instance is reused between
 * calls.
 */
package app.features;

import devicebinding.KeyStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultFactory implements Factory<PromptCounterReset> {
  private final Provider<KeyStorage> cacheProvider;

  public ResultFactory(Provider<KeyStorage> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static ResultFactory create(Provider<KeyStorage> cacheProvider) {
    return new ResultFactory(cacheProvider);
  }

  public static PromptCounterReset newInstance(KeyStorage cache) {
    return new PromptCounterReset(cache);
  }

  @Override
  public PromptCounterReset get() {
    return newInstance(cacheProvider.get());
  }
}
