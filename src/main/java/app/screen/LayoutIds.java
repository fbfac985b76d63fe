/*
 * Gives names to the layout resources of the screen bases and shared list items. Every layout
 * except wizard_dialog appears under two names, so code written against either name inflates the
 * same layout.
 */
package app.screen;

import com.pelnoren.store.R;

/** Layout ids of the screen bases' and shared list items' layouts. */
public final class LayoutIds {
  /**
   * A private constructor: the class only holds constants and is never instantiated.
   */
  private LayoutIds() {
  }

  public static final int genericWebViewScreen = R.layout.generic_web_view_screen;
  public static final int webPage = R.layout.generic_web_view_screen;
  public static final int listItemLoading = R.layout.list_item_loading;
  /**
   * The upper-case and abstract names do not describe the layout they point to; abstractCard, for
   * example, is the snackbar layout. Go by the R value, not the name.
   */
  public static final int BUBBLE_LOAD = R.layout.list_item_loading;
  public static final int listItemMonthHeader = R.layout.list_item_month_header;
  public static final int LINEAR_LAYOUT = R.layout.list_item_month_header;
  public static final int listItemSeeMore = R.layout.list_item_see_more;
  public static final int ACTION_ITEM = R.layout.list_item_see_more;
  public static final int listItemText = R.layout.list_item_text;
  public static final int TITLE = R.layout.list_item_text;
  public static final int menuHeader = R.layout.menu_header;
  public static final int COUNTER = R.layout.menu_header;
  public static final int menuItem = R.layout.menu_item;
  public static final int CONTENT_CARD = R.layout.menu_item;
  public static final int snackbarLayout = R.layout.snackbar_layout;
  public static final int abstractCard = R.layout.snackbar_layout;
  /**
   * wizard_dialog has this single name, with no second alias.
   */
  public static final int wizardDialog = R.layout.wizard_dialog;
  public static final int wizardIllustrationDrawable = R.layout.wizard_illustration_drawable;
  public static final int abstractImage = R.layout.wizard_illustration_drawable;
  public static final int wizardIllustrationLottie = R.layout.wizard_illustration_lottie;
  public static final int abstractAnimation = R.layout.wizard_illustration_lottie;
  public static final int wizardStepItem = R.layout.wizard_step_item;
  public static final int abstractPage = R.layout.wizard_step_item;
}
