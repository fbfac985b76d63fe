package app.sandbox.di;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int deepLink = 46;
  public static final int inProgress = 86;
  public static final int mockOverlay = 100;
  public static final int notificationDataText = 107;
  public static final int notificationsEnabled = 108;
  public static final int overlayDelay = 112;
  public static final int permission = 117;
  public static final int state = 148;
  public static final int token = 158;
  public static final int viewModel = 327;
}
