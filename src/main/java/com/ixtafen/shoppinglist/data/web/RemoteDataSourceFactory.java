/*
 * Builds a ShoppingListWebService for dependency injection. The three providers are only stored at
 * construction, so no dependency is fetched until get() runs. get() then takes one client, one
 * LoggingInterceptorFactory and one ServiceDebugApi and passes them to newInstance, which builds a
 * new service on every call.
 */
package com.ixtafen.shoppinglist.data.web;

import app.auth2.AuthRetrofitClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.network.logging.LoggingInterceptorFactory;

import app.webservice.ServiceDebugApi;

public final class RemoteDataSourceFactory implements Factory<ShoppingListWebService> {
  private final Provider<AuthRetrofitClient> clientProvider;

  private final Provider<LoggingInterceptorFactory> parserProvider;

  private final Provider<ServiceDebugApi> apiProvider;

  public RemoteDataSourceFactory(Provider<AuthRetrofitClient> clientProvider,
      Provider<LoggingInterceptorFactory> parserProvider,
      Provider<ServiceDebugApi> apiProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShoppingListWebService get() {
    // Providers are asked in constructor-argument order (client, parser, api), and each get() call
    // asks all three again.
    return newInstance(clientProvider.get(), parserProvider.get(), apiProvider.get());
  }

  public static RemoteDataSourceFactory create(Provider<AuthRetrofitClient> clientProvider,
      Provider<LoggingInterceptorFactory> parserProvider,
      Provider<ServiceDebugApi> apiProvider) {
    return new RemoteDataSourceFactory(clientProvider, parserProvider, apiProvider);
  }

  /**
   * Builds the service directly from ready dependencies, with no provider involved.
   */
  public static ShoppingListWebService newInstance(AuthRetrofitClient client,
      LoggingInterceptorFactory parser, ServiceDebugApi api) {
    return new ShoppingListWebService(client, parser, api);
  }
}
