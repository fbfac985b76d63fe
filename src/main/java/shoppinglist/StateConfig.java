package shoppinglist;

/**
 * Data-binding property ids of the shopping-list screens, under the names their view models and bindings
 * use: the same numbers as the BR classes (one id a name); names no BR holds yet get their own.
 */
public final class StateConfig {
  private StateConfig() {
  }

  public static final int amount = 7;
  public static final int checked = BR.checked;
  public static final int hasSubscribers = BR.hasSubscribers;
  public static final int inProgress = BR.inProgress;
  public static final int item = 92;
  public static final int shareDetailsText = BR.shareDetailsText;
  public static final int shoppingListName = BR.shoppingListName;
  public static final int showMoreMenu = BR.showMoreMenu;
  public static final int stopShareVisibility = BR.stopShareVisibility;
  public static final int subscribersCountText = BR.subscribersCountText;
  public static final int viewModel = BR.viewModel;
  public static final int isExpanded = 901;
  public static final int isTilesViewOn = 902;
  public static final int itemActions = 903;
  public static final int itemState = 904;
  // A row's amount switcher rebinds on these two: the row model announces its amount and its
  // expanded state under them.
  public static final int note = amount;
  public static final int swiped = isExpanded;
  public static final int awaitingUpdate = 907;
  public static final int canShowOptions = 908;
  public static final int amountEditable = 909;
  public static final int amountLabel = 910;
  public static final int resource = 911;
  public static final int selected = 912;

  public static final int AMOUNT = amount;
  public static final int AMOUNT_EDITABLE = amountEditable;
  public static final int AMOUNT_LABEL = amountLabel;
  public static final int AWAITING_UPDATE = awaitingUpdate;
  public static final int CAN_SHOW_OPTIONS = canShowOptions;
  public static final int RESOURCE = resource;
  public static final int SELECTED = selected;
  public static final int VIEW_MODEL = viewModel;
}
