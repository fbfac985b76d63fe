/*
 * Singleton KeyFeature that passes the string key ff_shoppinglist to its base class.
 */
package com.ixtafen.shoppinglist.domain

import com.ixtafen.core.features.KeyFeature

object ShoppingListFeature : KeyFeature("ff_shoppinglist")
