/*
 * Names the four shopping-list onboarding drawables without their shoppinglist_ prefix, so
 * ic_onboarding_widget is R.drawable.shoppinglist_ic_onboarding_widget.
 */
package shoppinglist;

/**
 * Illustrations of the shopping-list onboarding (the app's R).
 */
public final class ImageRes {
  /**
   * The constructor is private, so the class is only a holder of constants.
   */
  private ImageRes() {
  }

  public static final int ic_onboarding_auto_adding = R.drawable.shoppinglist_ic_onboarding_auto_adding;
  public static final int ic_onboarding_multiple_list = R.drawable.shoppinglist_ic_onboarding_multiple_list;
  public static final int ic_onboarding_share_list = R.drawable.shoppinglist_ic_onboarding_share_list;
  public static final int ic_onboarding_widget = R.drawable.shoppinglist_ic_onboarding_widget;
}
