package com.ixtafen.shoppinglist.data.web;

import app.auth2.AuthRetrofitClient;

import ie.c_2;

import le.a_2;

import app.network.logging.LoggingInterceptorFactory;

import app.webservice.ServiceDebugApi;

/**
 * Builds a new ShoppingListWebService on every get() call, taking current values from the three
 * providers each time. Nothing is cached here.
 */
public final class RemoteDataSourceFactory implements c_2<ShoppingListWebService> {
  private final a_2<AuthRetrofitClient> clientProvider;

  private final a_2<LoggingInterceptorFactory> parserProvider;

  private final a_2<ServiceDebugApi> apiProvider;

  public RemoteDataSourceFactory(a_2<AuthRetrofitClient> clientProvider,
      a_2<LoggingInterceptorFactory> parserProvider,
      a_2<ServiceDebugApi> apiProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShoppingListWebService get() {
    return newInstance(clientProvider.get(), parserProvider.get(), apiProvider.get());
  }

  public static RemoteDataSourceFactory create(a_2<AuthRetrofitClient> clientProvider,
      a_2<LoggingInterceptorFactory> parserProvider,
      a_2<ServiceDebugApi> apiProvider) {
    return new RemoteDataSourceFactory(clientProvider, parserProvider, apiProvider);
  }

  /**
   * Builds the service from dependencies the caller has already resolved, without going through
   * any provider.
   */
  public static ShoppingListWebService newInstance(AuthRetrofitClient client,
      LoggingInterceptorFactory parser, ServiceDebugApi api) {
    return new ShoppingListWebService(client, parser, api);
  }
}
