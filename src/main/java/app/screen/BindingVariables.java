/*
 * Holds data-binding property ids for this package's screens as int constants under two naming
 * styles. Several names share one id, so a binding that compares against either name reacts to the
 * same notification.
 */
package app.screen;

/** Data-binding property ids of the screens in this package (one id a name across all BR classes). */
public class BindingVariables {
  public static final int BACK_ACTION = 921;
  /**
   * CHEVRON_RES and chevronResId share 902, and LABEL_RES and closed share 903, so a notification
   * for one name also matches the other.
   */
  public static final int CHEVRON_RES = 902;
  public static final int CLOSE_ACTION = 923;
  public static final int CLOSE_BUTTON_HIDDEN = 924;
  public static final int DATA = 44;
  public static final int ENRICHED_URL = 919;
  public static final int ERROR_STATE = 56;
  public static final int FALLBACK_TITLE = 926;
  public static final int HAS_CLOSE_ACTION = 927;
  public static final int HEADERS = 910;
  /**
   * ITEM and item, LOADING and loading, HEADERS and headers, and JAVASCRIPT and javascript each
   * hold the same id.
   */
  public static final int ITEM = 92;
  public static final int JAVASCRIPT = 911;
  public static final int LABEL_RES = 903;
  public static final int LOADING = 93;
  public static final int LOADING_OVERLAY = 929;
  public static final int SYSTEM_UI_APPEARANCE = 154;
  public static final int TOOLBAR_BACKGROUND_COLOR = 159;
  public static final int TOOLBAR_TITLE = 162;
  public static final int WEB_CHROME_CLIENT = 930;
  public static final int _all = 0;
  public static final int activeDot = 900;
  public static final int buttonText = 901;
  public static final int chevronResId = 902;
  public static final int closed = 903;
  public static final int currentPage = 904;
  public static final int currentUrl = 905;
  public static final int detailModel = 906;
  public static final int fadeAlpha = 907;
  public static final int fadeOffset = 908;
  public static final int firstPage = 0; // OnboardingBinding checks it first, as bindings check _all
  public static final int headers = 910;
  public static final int item = 92;
  public static final int javascript = 911;
  public static final int loading = 93;
  public static final int pageModel = 912;
  public static final int pageUrl = 913;
  public static final int pages = 914;
  public static final int scrollToTop = 915;
  public static final int scroller = 916;
  /**
   * Unlike CLOSE_BUTTON_HIDDEN (924), this holds its own id, so the two are notified separately.
   */
  public static final int showCloseButton = 143;
  public static final int style = 917;
  public static final int toolbarElevation = 160;
  public static final int toolbarTranslationZ = 918;
  public static final int url = 919; // the web page binding reads it as ENRICHED_URL
  public static final int viewModel = 327;
  public static final int webPageTitle = 920;
}
