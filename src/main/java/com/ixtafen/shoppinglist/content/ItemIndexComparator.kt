package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListCategory

/**
 * Orders pairs by the order of their category; pairs without a category come first.
 */
private class ItemIndexComparator<T> : Comparator<T> {
  /**
   * A null category or null order compares lowest, so those pairs sort first.
   */
  override fun compare(a: T, b: T): Int =
    compareValues((a as Pair<*, ShoppingListCategory?>).second?.order, (b as Pair<*, ShoppingListCategory?>).second?.order)
}
