/*
 * Gives the shopping-list screens one place to look up their string and colour resource ids, each
 * a constant copied from the app's R under the name the screens use. The names mix upper-snake and
 * camel case. Each constant holds an id that Android resolves to text or a colour at runtime. The
 * constants are independent, so the order they are declared in carries no meaning.
 */
package shoppinglist;

/**
 * Strings and colours of the shopping-list screens (the app's R).
 */
public final class ResStrings {
  /**
   * The private constructor means no instances can be made; the class only holds the id constants.
   */
  private ResStrings() {
  }

  /**
   * These three constants and the two undo ones below share the shopping_list_ prefix in R, as
   * does every other string here.
   */
  public static final int CREATE_LIST_CONFIRM = R.string.shopping_list_create_list_confirm;
  public static final int CREATE_LIST_HINT = R.string.shopping_list_create_list_hint;
  public static final int CREATE_LIST_TITLE = R.string.shopping_list_create_list_title;
  public static final int UNDO_ACTION = R.string.shopping_list_undo_action;
  public static final int UNDO_MESSAGE = R.string.shopping_list_undo_message;
  /**
   * Both amount formats are resource ids; the arguments they take are defined by the string
   * resources, not here.
   */
  public static final int amount_count = R.string.shopping_list_amount_count;
  public static final int amount_with_unit = R.string.shopping_list_amount_with_unit;
  public static final int checkedItemLabel = R.string.shopping_list_checked_item_label;
  public static final int checkedLabel = R.string.shopping_list_checked_label;
  public static final int checkedTitle = R.string.shopping_list_checked_title;
  /**
   * Each not-found case has a title and a body id.
   */
  public static final int itemNotFoundBody = R.string.shopping_list_item_not_found_body;
  public static final int itemNotFoundTitle = R.string.shopping_list_item_not_found_title;
  public static final int listNotFoundBody = R.string.shopping_list_list_not_found_body;
  public static final int listNotFoundTitle = R.string.shopping_list_list_not_found_title;
  public static final int maxItemsBody = R.string.shopping_list_max_items_body;
  public static final int maxListsBody = R.string.shopping_list_max_lists_body;
  public static final int shareDetailsMessage = R.string.shopping_list_share_details_message;
  public static final int shareLinkMessage = R.string.shopping_list_share_link_message;
  public static final int sharingLinkBody = R.string.shopping_list_sharing_link_body;
  public static final int sharingLinkTitle = R.string.shopping_list_sharing_link_title;
  public static final int shoppingListNameMessage = R.string.shopping_list_name_message;
  /**
   * The stop-share dialog has a title, a message and a confirm label, the same three-part pattern
   * as the create-list dialog above.
   */
  public static final int stopShareDialogConfirm = R.string.shopping_list_stop_share_confirm;
  public static final int stopShareDialogMessage = R.string.shopping_list_stop_share_message;
  public static final int stopShareDialogTitle = R.string.shopping_list_stop_share_title;
  public static final int uncheckedItemLabel = R.string.shopping_list_unchecked_item_label;
  public static final int uncheckedLabel = R.string.shopping_list_unchecked_label;
  public static final int uncheckedTitle = R.string.shopping_list_unchecked_title;
  /**
   * These two constants are colour resources, not strings; the checked and unchecked labels and
   * titles above have matching colours here.
   */
  public static final int checkedColor = R.color.shopping_list_checked;
  public static final int uncheckedColor = R.color.shopping_list_unchecked;
}
