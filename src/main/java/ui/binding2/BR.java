package ui.binding2;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int all = 0;
  public static final int actionText = 2;
  public static final int animationCallbacks = 12;
  public static final int animationSpec = 13;
  public static final int backgroundColor = 19;
  public static final int caption = 34;
  public static final int checked = 36;
  public static final int headerHidden = 78;
  public static final int holderVisibility = 83;
  public static final int iconVisible = 84;
  public static final int imageUrl = 85;
  public static final int item = 92;
  public static final int subtitle = 152;
  public static final int title = 156;
  public static final int viewModel = 327;
}
