package sandbox;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int configsHash = 37;
  public static final int customBody = 41;
  public static final int customState = 42;
  public static final int customTitle = 43;
  public static final int defaultState = 50;
  public static final int errorState = 56;
  public static final int features = 59;
  public static final int filter = 60;
  public static final int hasModifiedItems = 68;
  public static final int hasOptions = 71;
  public static final int inProgress = 86;
  public static final int item = 92;
  public static final int model = 101;
  public static final int options = 111;
  public static final int selectedSettingPosition = 137;
  public static final int settingItems = 139;
  public static final int items = 175;
  public static final int viewModel = 327;
}
