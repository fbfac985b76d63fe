package com.ixtafen.shoppinglist.navigation;

import M1.t_2;

import ie.d_2;
import ie.f_2;

import nav.ActivityEngine;

/**
 * Holds no state besides the engine. Every create call passes straight through to ActivityEngine.
 */
public final class NavigatorFactory implements ShoppingListDeepLinkHandler.Factory {
  private final ActivityEngine routerProvider;

  NavigatorFactory(ActivityEngine routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public ShoppingListDeepLinkHandler create(t_2 destination, ShoppingListNavConfig config) {
    return routerProvider.create(destination, config);
  }

  public static f_2<ShoppingListDeepLinkHandler.Factory> create(
      ActivityEngine routerProvider) {
    return d_2.a(new NavigatorFactory(routerProvider));
  }
}
