package app.network.di;

import app.model.color.ResourceLookup;

import android.content.Context;

import coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new DefaultImageLoader on every get(), reading all three providers each time.
 */
public final class ServiceFactory implements Factory<DefaultImageLoader> {
  private final Provider<DispatcherProvider> hostProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceLookup> clientProvider;

  public ServiceFactory(Provider<DispatcherProvider> hostProvider,
      Provider<Context> contextProvider, Provider<ResourceLookup> clientProvider) {
    this.hostProvider = hostProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DefaultImageLoader get() {
    return newInstance(hostProvider.get(), contextProvider.get(), clientProvider.get());
  }

  /**
   * Only wraps the providers; none is called until get().
   */
  public static ServiceFactory create(Provider<DispatcherProvider> hostProvider,
      Provider<Context> contextProvider, Provider<ResourceLookup> clientProvider) {
    return new ServiceFactory(hostProvider, contextProvider, clientProvider);
  }

  /**
   * Builds from already resolved values without the providers. Parameters go to DefaultImageLoader in the
   * same order.
   */
  public static DefaultImageLoader newInstance(DispatcherProvider host, Context context,
      ResourceLookup client) {
    return new DefaultImageLoader(host, context, client);
  }
}
