package app.navigation5;

/**
 * These fields are not final, so callers read them at run time instead of inlining them.
 */
public final class ViewIds {
  public static int VIEW_ID_ONE=2131361926;
  public static int VIEW_ID_TWO=2131362307;
  public static int ACTION_ID = com.pelnoren.store.R.id.core_no_args;
  /** The in-app web page destination (the web wrapper a URL destination opens in). */
  public static int webFragment = com.pelnoren.store.R.id.webFragment;
}
