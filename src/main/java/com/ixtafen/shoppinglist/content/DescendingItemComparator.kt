package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

/**
 * Orders [ShoppingListItem]s by their created date, newest first.
 */
private class DescendingItemComparator<T> : Comparator<T> {
  /**
   * Passing b before a gives descending order. A non-item argument throws ClassCastException.
   */
  override fun compare(a: T, b: T): Int =
    compareValues((b as ShoppingListItem).createdDate, (a as ShoppingListItem).createdDate)
}
