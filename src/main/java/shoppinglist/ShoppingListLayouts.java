package shoppinglist;

/**
 * Layout of the edit-item screen (the app's R).
 */
public final class ShoppingListLayouts {
  private ShoppingListLayouts() {
  }

  public static final int editItem = R.layout.fragment_shopping_list_edit_item;
}
