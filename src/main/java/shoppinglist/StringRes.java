/*
 * Holds the string resource ids of the shopping-list onboarding, copied from the app's R. Each
 * page has a title and a description id, and the two common_ ids are shared button labels. The
 * private constructor keeps the class a holder of constants only.
 */
package shoppinglist;

/**
 * Strings of the shopping-list onboarding (the app's R).
 */
public final class StringRes {
  private StringRes() {
  }

  /**
   * Apart from the prefix, each name matches its R entry, so the local name maps to the resource
   * one for one.
   */
  public static final int common_next_step = R.string.shopping_list_common_next_step;
  public static final int common_try_now = R.string.shopping_list_common_try_now;
  public static final int onboarding_auto_adding_description = R.string.shopping_list_onboarding_auto_adding_description;
  public static final int onboarding_auto_adding_title = R.string.shopping_list_onboarding_auto_adding_title;
  public static final int onboarding_multiple_list_description = R.string.shopping_list_onboarding_multiple_list_description;
  public static final int onboarding_multiple_list_title = R.string.shopping_list_onboarding_multiple_list_title;
  public static final int onboarding_share_list_description = R.string.shopping_list_onboarding_share_list_description;
  public static final int onboarding_share_list_title = R.string.shopping_list_onboarding_share_list_title;
  public static final int onboarding_widget_description = R.string.shopping_list_onboarding_widget_description;
  public static final int onboarding_widget_title = R.string.shopping_list_onboarding_widget_title;
}
