/*
 * Gives the shopping-list layout resources two sets of names. The upper-case set mirrors each
 * layout file name. The camel-case set holds aliases that mostly point to the same layouts under
 * unrelated names. Every field is only an R.layout id, so two fields with the same value inflate
 * the same file.
 */
package shoppinglist;

/**
 * Layouts of the shopping-list screens and items (the app's R).
 */
public final class LayoutIds {
  /**
   * The constructor is private, so the class only holds static ids.
   */
  private LayoutIds() {
  }

  /**
   * The upper-case fields run in alphabetical order, and each matches its layout name, for example
   * SHOPPING_LISTS_ITEM is shopping_lists_item.
   */
  public static final int AMOUNT_SWITCHER_VIEW = R.layout.amount_switcher_view;
  public static final int CHECKED_TITLE_ITEM = R.layout.checked_title_item;
  public static final int DIALOG_SELECT_SHOPPING_LIST = R.layout.dialog_select_shopping_list;
  public static final int EDIT_CATEGORY_ITEM = R.layout.edit_category_item;
  public static final int EDIT_QUANTITY_ITEM = R.layout.edit_quantity_item;
  public static final int EDIT_UNIT_ITEM = R.layout.edit_unit_item;
  public static final int EMPTY_STATE_ITEM = R.layout.empty_state_item;
  public static final int EMPTY_TEXT_ITEM = R.layout.empty_text_item;
  public static final int FRAGMENT_DIALOG_SHOPPING_LISTS_OVERVIEW = R.layout.fragment_dialog_shopping_lists_overview;
  public static final int FRAGMENT_SHOPPING_LIST_ADD_ITEMS = R.layout.fragment_shopping_list_add_items;
  public static final int FRAGMENT_SHOPPING_LIST_CONTENT = R.layout.fragment_shopping_list_content;
  public static final int FRAGMENT_SHOPPING_LIST_EDIT_ITEM = R.layout.fragment_shopping_list_edit_item;
  public static final int FRAGMENT_SHOPPING_LIST_SHARING = R.layout.fragment_shopping_list_sharing;
  public static final int POPUP_MENU_TILES_VIEW_ITEM = R.layout.popup_menu_tiles_view_item;
  public static final int SHOPPING_LIST_ADD_ITEM_TOOLBAR_VIEW = R.layout.shopping_list_add_item_toolbar_view;
  public static final int SHOPPING_LIST_CATEGORY_ITEM = R.layout.shopping_list_category_item;
  public static final int SHOPPING_LIST_CONTENT_TOOLBAR_VIEW = R.layout.shopping_list_content_toolbar_view;
  public static final int SHOPPING_LIST_ITEM_ACTIONS = R.layout.shopping_list_item_actions;
  public static final int SHOPPING_LIST_OFFER_LABEL_VIEW = R.layout.shopping_list_offer_label_view;
  public static final int SHOPPING_LIST_PRODUCT_ITEM = R.layout.shopping_list_product_item;
  public static final int SHOPPING_LIST_SUGGESTION_HEADER_ITEM = R.layout.shopping_list_suggestion_header_item;
  public static final int SHOPPING_LIST_SUGGESTION_ITEM = R.layout.shopping_list_suggestion_item;
  public static final int SHOPPING_LISTS_ITEM = R.layout.shopping_lists_item;
  /**
   * The aliases start here. CHAIN is the offer label view and FRAME is the category item, the same
   * ids as SHOPPING_LIST_OFFER_LABEL_VIEW and SHOPPING_LIST_CATEGORY_ITEM.
   */
  public static final int CHAIN = R.layout.shopping_list_offer_label_view;
  public static final int FRAME = R.layout.shopping_list_category_item;
  /**
   * HEADER points to popup_menu_tiles_view_item and equals POPUP_MENU_TILES_VIEW_ITEM, so check
   * the R name before changing a layout through an alias.
   */
  public static final int HEADER = R.layout.popup_menu_tiles_view_item;
  public static final int SHOPPING_LIST_ITEM = R.layout.shopping_list_product_item;
  /**
   * cardBase is the suggestion item, and textItem further down is the suggestion header item. They
   * equal SHOPPING_LIST_SUGGESTION_ITEM and SHOPPING_LIST_SUGGESTION_HEADER_ITEM.
   */
  public static final int cardBase = R.layout.shopping_list_suggestion_item;
  public static final int dialogSelectShoppingList = R.layout.dialog_select_shopping_list;
  public static final int editItem = R.layout.fragment_shopping_list_edit_item;
  /**
   * listRow is the amount switcher view, and radioOption further down is the shopping lists item.
   * Both share ids with upper-case fields above.
   */
  public static final int listRow = R.layout.amount_switcher_view;
  public static final int radioOption = R.layout.shopping_lists_item;
  public static final int shoppingListAddItemToolbar = R.layout.shopping_list_add_item_toolbar_view;
  public static final int shoppingListAddItems = R.layout.fragment_shopping_list_add_items;
  public static final int shoppingListContent = R.layout.fragment_shopping_list_content;
  public static final int shoppingListContentToolbar = R.layout.shopping_list_content_toolbar_view;
  public static final int shoppingListShare = R.layout.fragment_shopping_list_sharing;
  /**
   * shoppingListSwipeOverlay is the only field whose layout, shopping_list_swipe_overlay, has no
   * upper-case twin in this class.
   */
  public static final int shoppingListSwipeOverlay = R.layout.shopping_list_swipe_overlay;
  public static final int shoppingListsOverview = R.layout.fragment_dialog_shopping_lists_overview;
  public static final int textItem = R.layout.shopping_list_suggestion_header_item;
  /**
   * imageLabel is the checked title item, the same id as CHECKED_TITLE_ITEM.
   */
  public static final int imageLabel = R.layout.checked_title_item;
}
