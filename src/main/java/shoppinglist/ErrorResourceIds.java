/*
 * Gives the shopping-list plural resource ids short names. Because they are R.plurals entries,
 * each needs a quantity when it is formatted.
 */
package shoppinglist;

/**
 * Plurals of the shopping-list messages (the app's R).
 */
public final class ErrorResourceIds {
  private ErrorResourceIds() {
  }

  public static final int ITEMS_ADDED = R.plurals.shopping_list_items_added_to;
  public static final int itemsAdded = R.plurals.shopping_list_items_added;
  public static final int maxItemsPlural = R.plurals.shopping_list_max_items;
  public static final int maxListsPlural = R.plurals.shopping_list_max_lists;
  public static final int subscribersCount = R.plurals.shopping_list_subscribers_count;
}
