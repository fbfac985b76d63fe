package app.screen;

/** Data-binding property ids (the same ids as the BR classes). */
public final class BindingVariables {
  private BindingVariables() {
  }

  public static final int _all = 0;
  public static final int DATA = 44;
  public static final int ERROR_STATE = 56;
  public static final int ITEM = 92;
  public static final int item = 92;
  public static final int LOADING = 93;
  public static final int loading = 93;
  public static final int showCloseButton = 143;
  public static final int SYSTEM_UI_APPEARANCE = 154;
  public static final int TOOLBAR_BACKGROUND_COLOR = 159;
  public static final int toolbarElevation = 160;
  public static final int TOOLBAR_TITLE = 162;
  public static final int CLOSE_ACTION = 179;
  public static final int BACK_ACTION = 199;
  public static final int CHEVRON_RES = 200;
  public static final int CLOSE_BUTTON_HIDDEN = 201;
  public static final int ENRICHED_URL = 202;
  public static final int FALLBACK_TITLE = 203;
  public static final int HAS_CLOSE_ACTION = 204;
  public static final int HEADERS = 205;
  public static final int headers = 205;
  public static final int JAVASCRIPT = 207;
  public static final int javascript = 207;
  public static final int LABEL_RES = 208;
  public static final int LOADING_OVERLAY = 209;
  public static final int WEB_CHROME_CLIENT = 210;
  public static final int activeDot = 211;
  public static final int buttonText = 212;
  public static final int chevronResId = 213;
  public static final int closed = 214;
  public static final int currentPage = 215;
  public static final int currentUrl = 216;
  public static final int detailModel = 217;
  public static final int fadeAlpha = 218;
  public static final int fadeOffset = 219;
  public static final int firstPage = 220;
  public static final int pageModel = 221;
  public static final int pageUrl = 222;
  public static final int pages = 223;
  public static final int scrollToTop = 224;
  public static final int scroller = 225;
  public static final int style = 227;
  public static final int toolbarTranslationZ = 228;
  public static final int url = 229;
  public static final int webPageTitle = 230;
  public static final int viewModel = 327;
}
