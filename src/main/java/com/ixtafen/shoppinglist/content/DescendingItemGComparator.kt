package com.ixtafen.shoppinglist.content

import shoppinglist.model.ShoppingListItem

/**
 * Orders [ShoppingListItem]s by their modified date, newest first.
 */
private class DescendingItemGComparator<T> : Comparator<T> {
  /**
   * Arguments are swapped for newest-first order. Casting fails for anything but items.
   */
  override fun compare(a: T, b: T): Int =
    compareValues((b as ShoppingListItem).modifiedDate, (a as ShoppingListItem).modifiedDate)
}
