/*
 * Adapts an ActivityEngine to ShoppingListDeepLinkHandler.Factory: create(destination, config)
 * forwards both arguments unchanged to the engine and returns its handler. The static create wraps
 * one adapter in an InstanceFactory, so that provider returns the same adapter each time.
 */
package com.ixtafen.shoppinglist.navigation;

import androidx.navigation.NavDirections;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import nav.ActivityEngine;

public final class NavigatorFactory implements ShoppingListDeepLinkHandler.Factory {
  private final ActivityEngine routerProvider;

  NavigatorFactory(ActivityEngine routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public ShoppingListDeepLinkHandler create(NavDirections destination, ShoppingListNavConfig config) {
    return routerProvider.create(destination, config);
  }

  public static Provider<ShoppingListDeepLinkHandler.Factory> create(
      ActivityEngine routerProvider) {
    return InstanceFactory.create(new NavigatorFactory(routerProvider));
  }
}
