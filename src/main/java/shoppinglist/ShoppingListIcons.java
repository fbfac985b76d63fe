package shoppinglist;

/**
 * Icons of a suggestion row (the app's R).
 */
public final class ShoppingListIcons {
  private ShoppingListIcons() {
  }

  public static final int checked = R.drawable.shoppinglist_checked;
  public static final int unchecked = R.drawable.shoppinglist_unchecked;
}
