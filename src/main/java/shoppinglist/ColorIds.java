package shoppinglist;

/**
 * Colours of the tiles-view menu entries: the primary (detailed list) and secondary (tiles) icon
 * tints (the app's R).
 */
public final class ColorIds {
  private ColorIds() {
  }

  public static final int PRIMARY = R.color.shopping_list_unchecked;
  public static final int SECONDARY = R.color.shopping_list_checked;
}
