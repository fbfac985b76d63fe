/*
 * Holds fixed integer ids for the data-binding variables and observable properties of the
 * shopping-list layouts and view models. The ids are sorted by value, with gaps where the numbers
 * belong to names this package does not use.
 */
package shoppinglist;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  /**
   * _all is 0, the id data binding uses to signal that every property changed.
   */
  public static final int _all = 0;
  /**
   * all shares the value 0 with _all, so notifying with it marks every property as changed rather
   * than one property named all.
   */
  public static final int all = 0;
  /**
   * The ids rise in alphabetical order of the names up to unitItems.
   */
  public static final int addItemsAllowed = 3;
  public static final int animated = 11;
  public static final int appearance = 14;
  public static final int arrowRotation = 16;
  public static final int backgroundColor = 19;
  public static final int categoriesItems = 35;
  public static final int checked = 36;
  public static final int dateText = 45;
  public static final int emptyState = 53;
  public static final int hasSubscribers = 74;
  public static final int inProgress = 86;
  public static final int noOffer = 105;
  public static final int offerLabelVisible = 109;
  public static final int productName = 126;
  public static final int quantityItems = 127;
  public static final int refreshing = 129;
  public static final int saveEnabled = 130;
  public static final int searchText = 131;
  public static final int selectedCategoryName = 134;
  public static final int selectedCategoryPosition = 135;
  public static final int selectedQuantityPosition = 136;
  public static final int selectedUnitPosition = 138;
  public static final int shareDetailsText = 140;
  public static final int shoppingListName = 141;
  public static final int showJoinMessage = 144;
  public static final int showMoreMenu = 145;
  public static final int spanCount = 147;
  public static final int stopShareVisibility = 149;
  public static final int subscribersCountText = 151;
  public static final int suggestionItems = 153;
  public static final int toolbarElevation = 160;
  public static final int unitItems = 165;
  /**
   * items (175) is listed after unitItems although its name sorts earlier. Field order has no
   * effect on the values.
   */
  public static final int items = 175;
  /**
   * viewModel is 327 here as in the sandbox BR, so layouts in either package bind the view model
   * under the same id.
   */
  public static final int viewModel = 327;
}
