package dashboard.base;

/**
 * Data-binding property ids of the dashboard module (one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int backgroundImageKey = 344;
  public static final int tabs = 340;
  public static final int viewModel = 327;
}
