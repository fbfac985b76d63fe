package storefinder;

/**
 * Data-binding property ids of this package (the ids the data-binding compiler gives the bindable
 * properties and layout variables; one id a name across all BR classes).
 */
public class BR {
  public static final int _all = 0;
  public static final int backgroundColor = 19;
  public static final int inProgress = 86;
  public static final int inZoomOut = 87;
  public static final int locationBannerShown = 95;
  public static final int withBackgroundImage = 167;
  public static final int viewModel = 327;
}
