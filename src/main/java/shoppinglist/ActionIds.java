/*
 * Copies view ids and navigation ids from R into constants under the names this package's code
 * uses.
 */
package shoppinglist;

/**
 * View ids and navigation actions/destinations of the shopping-list screens (the app's R).
 */
public final class ActionIds {
  /**
   * The constructor is private, so the class only holds static ids.
   */
  private ActionIds() {
  }

  public static final int badge = R.id.badge;
  public static final int barrierBottom = R.id.barrierBottom;
  public static final int barrierTop = R.id.barrierTop;
  /**
   * defaultStartDestination is R.id.shoppingList under another name. shoppingLists further down is
   * a different id.
   */
  public static final int defaultStartDestination = R.id.shoppingList;
  public static final int doneButton = R.id.doneButton;
  public static final int editItem = R.id.editItem;
  public static final int icon = R.id.icon;
  public static final int label = R.id.label;
  /**
   * overview, shoppingListDetail, shoppingListSharing and shoppingLists keep the names of their
   * R.id entries unchanged.
   */
  public static final int overview = R.id.overview;
  public static final int shoppingListDetail = R.id.shoppingListDetail;
  public static final int shoppingListSharing = R.id.shoppingListSharing;
  public static final int shoppingLists = R.id.shoppingLists;
  public static final int startAlignedView = R.id.startAlignedView;
  public static final int title = R.id.title;
  public static final int toolbarContainer = R.id.toolbarContainer;
  public static final int toolbarEndButton = R.id.toolbarEndButton;
  public static final int toolbarStartButton = R.id.toolbarStartButton;
  public static final int toolbarTitle = R.id.toolbarTitle;
}
